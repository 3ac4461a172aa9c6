/*
 * Holds the settings of a repository kept in a directory tree: a fixed base directory plus an
 * archive extractor and an adaptation home set after construction. getRepository passes the base
 * directory and this object to a new FileSystemRepository, so the repository can reach these
 * settings.
 */
package com.daldador.adaptation.rep.filesystem;

import com.daldador.adaptation.AdaptationHome;
import com.daldador.adaptation.ArchiveExtractor;
import com.daldador.adaptation.AdaptationStore;
import com.daldador.adaptation.rep.AbstractRepository;
import com.daldador.adaptation.rep.RepositoryDefinition;
import com.valbenia.instance.BranchKey;
import com.valbenia.instance.Repository;

import java.io.File;

public final class FileSystemRepositoryHome extends AbstractRepository {

    // CONSTRUCTION

    public FileSystemRepositoryHome(File baseDirectory) {
        this.baseDirectory = baseDirectory;
    }

    public RepositoryDefinition getRepository(AdaptationStore store) {
        // The store argument is ignored, and a new repository is built on every call, so callers
        // needing one shared repository must keep the result.
        return new FileSystemRepository(this.baseDirectory, this);
    }

    public BranchKey getBranchKey() {
        // The key is the reference branch constant, whatever the base directory is.
        return Repository.REFERENCE;
    }

    public ArchiveExtractor getArchiveExtractor() {
        return archiveExtractor;
    }

    public void setArchiveExtractor(ArchiveExtractor archiveExtractor) {
        this.archiveExtractor = archiveExtractor;
    }

    public AdaptationHome getAdaptationHome() {
        return this.adaptationHome;
    }

    public void setAdaptationHome(AdaptationHome adaptationHome) {
        this.adaptationHome = adaptationHome;
    }

    /**
     * Set once by the constructor and passed to every repository this object creates.
     */
    private final File baseDirectory;

    private ArchiveExtractor archiveExtractor;

    private AdaptationHome adaptationHome;

    protected boolean initialized = false;

    public static boolean skipFlag;

}
