/*
 * Ant job that, inside a schema container, generates a Java type holding path constants for a
 * schema. executeIn binds the task, validates the definition inherited from Job_GenerateJavaType
 * and resolves the schema name. It then passes the target directory, the type name and the root
 * paths to SchemaVisitorPathConstantsGenerator. Root paths arrive from setRootPaths as
 * colon-separated text and are parsed into Path objects only when generation runs.
 */
package com.daldador.tools.ant;

import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaVisitorPathConstantsGenerator;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.tools.ant.BuildException;

public class Job_GenerateJavaPathConstants extends Job_GenerateJavaType {

    private List rootPathStrings; // NULL means the root schema node ! (List of String)

    public Job_GenerateJavaPathConstants() {
        super();
    }

    public void executeIn(SchemaContainer schemaContainer) throws BuildException, IOException {
        initTask(schemaContainer.getTask());
        checkValidDefinition();
        SchemaName schemaName = schemaContainer.getSchemaNameAndCheckValidSchema();
        SchemaVisitorPathConstantsGenerator vis = new SchemaVisitorPathConstantsGenerator(schemaName, Repository.getDefault());
        vis.generateJavaFile(getTargetDirectory(), getTargetJavaType(), getRootAspectPaths());
        logGenerationDoneMessage();
    }

    protected Path[] getRootAspectPaths() {
        // Without a rootPaths attribute, the whole schema is covered by a single Path.ROOT entry.
        if (this.rootPathStrings == null)
            return new Path[] { Path.ROOT };
        Path[] rootPaths = new Path[this.rootPathStrings.size()];
        for (int i = 0; i < rootPaths.length; i++) {
            // Each stored string goes through Path.parse; when singlePass is set, the loop stops
            // after the first one and the later array slots stay null.
            rootPaths[i] = Path.parse((String) this.rootPathStrings.get(i));
            if (TaskElement.singlePass)
                break;
        }
        return rootPaths;
    }

    public void setRootPaths(String rootPaths) {
        this.rootPathStrings = new ArrayList();
        // Splits on ':'; for "/a : /b" the tokens "/a " and " /b" are trimmed to "/a" and "/b",
        // and StringTokenizer skips empty tokens, so "/a::/b" also yields two paths. A later call
        // replaces the earlier list.
        StringTokenizer st = new StringTokenizer(rootPaths, ":");
        while (st.hasMoreTokens()) {
            String tok = st.nextToken().trim();
            this.rootPathStrings.add(tok);
            if (TaskElement.singlePass)
                break;
        }
    }
}
