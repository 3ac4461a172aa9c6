/*
 * Mutable holder for the six string fields that identify a schema: URI, builder class name, path
 * in module, module, local file and publication name. createSchemaBean flattens a SchemaName into
 * these fields, loadSchemaName rebuilds a SchemaName from them, and isSameSchema and isEmpty
 * compare and test them. Setters store values without validation, so any mix of fields can be set.
 */
package com.daldador.adaptation;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.schema.definition.SchemaBuilderOnTransientSchema;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaLocalFile;
import com.daldador.base.schema.definition.SchemaName;
import com.daldador.base.schema.definition.SchemaOnBuilderName;
import com.daldador.base.schema.definition.SchemaPublicationName;
import com.daldador.base.schema.definition.SchemaUri;

public final class SchemaBean {

    private static final String[] encodedStrings = {SchemaBean.unmaskText(SchemaBean.toMaskedChars("")),
            SchemaBean.unmaskText(SchemaBean.toMaskedChars("")), SchemaBean.unmaskText(SchemaBean.toMaskedChars("")),
            SchemaBean.unmaskText(SchemaBean.toMaskedChars("")), SchemaBean.unmaskText(SchemaBean.toMaskedChars("")),
            SchemaBean.unmaskText(SchemaBean.toMaskedChars("")), SchemaBean.unmaskText(SchemaBean.toMaskedChars(""))};

    /**
     * Each kind test is independent, so a name reporting several kinds fills several fields; the
     * module name is copied in every case, even when it is null.
     */
    public static SchemaBean createSchemaBean(SchemaName schemaName) {
        SchemaBean schemaBean = new SchemaBean();
        if (schemaName.isURI()) {
            schemaBean.setUri(((SchemaUri) schemaName).getSystemId());
        }
        schemaBean.setModule(schemaName.getModuleName());
        if (schemaName.isPackagedInModule()) {
            schemaBean.setPathInModule(((SchemaInModuleName) schemaName).getPathInModule());
        }
        if (schemaName.isSchemaOnBuilder()) {
            // Stores only the runtime class name of the builder, not the builder instance;
            // isTransientBuilderClass later resolves the class again by this name.
            schemaBean.setClassName(((SchemaOnBuilderName) schemaName).getSchemaBuilder().getClass().getName());
        }
        if (schemaName.isLocalFile()) {
            schemaBean.setFileName(((SchemaLocalFile) schemaName).getFileName());
        }
        if (schemaName.isPublication()) {
            schemaBean.setPublicationName(((SchemaPublicationName) schemaName).getPublicationName());
        }
        return schemaBean;
    }

    public static SchemaBean createSchemaBean(String schemaURN) {
        // Returns null when parseEBXUrn yields null, so callers must check before use.
        SchemaName schemaName = SchemaName.parseEBXUrn(schemaURN);
        if (schemaName == null) {
            return null;
        }
        return SchemaBean.createSchemaBean(schemaName);
    }

    private String uri;
    private String className;
    private String pathInModule;
    private String module;
    private String fileName;
    private String publicationName;

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPathInModule() {
        return this.pathInModule;
    }

    public void setPathInModule(String pathInModule) {
        this.pathInModule = pathInModule;
    }

    public String getUri() {
        return this.uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getModule() {
        return this.module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPublicationName() {
        return this.publicationName;
    }

    public void setPublicationName(String publicationName) {
        this.publicationName = publicationName;
    }

    /**
     * Passes all six fields in a fixed order and propagates any exception from
     * SchemaName.getSchemaName.
     */
    public SchemaName loadSchemaName() throws Exception {
        return SchemaName.getSchemaName(this.uri, this.className, this.pathInModule, this.module, this.fileName, this.publicationName);
    }

    /**
     * Returns false when no class name is set or the class cannot be found, and true only for
     * SchemaBuilderOnTransientSchema or a subtype. Class.forName also initializes the class it
     * loads.
     */
    protected boolean isTransientBuilderClass() {
        if (this.className == null) {
            return false;
        }
        Class<?> clazz;
        try {
            clazz = Class.forName(this.className);
        } catch (ClassNotFoundException ex) {
            return false;
        }
        return SchemaBuilderOnTransientSchema.class.isAssignableFrom(clazz);
    }

    /**
     * The comparison is one-sided: only fields that are non-null on this bean must match. For
     * example, this = {module "m"} and other = {module "m", fileName "f"} gives true, while the
     * reverse gives false because "f" does not equal null.
     */
    public boolean isSameSchema(SchemaBean aSchemaBean) {
        if (aSchemaBean == null) {
            return false;
        }
        if ((this.className != null) && (this.className.equals(aSchemaBean.className) == false)) {
            return false;
        }
        if ((this.fileName != null) && (this.fileName.equals(aSchemaBean.fileName) == false)) {
            return false;
        }
        if ((this.module != null) && (this.module.equals(aSchemaBean.module) == false)) {
            return false;
        }
        if ((this.pathInModule != null) && (this.pathInModule.equals(aSchemaBean.pathInModule) == false)) {
            return false;
        }
        if ((this.publicationName != null) && (this.publicationName.equals(aSchemaBean.publicationName) == false)) {
            return false;
        }
        if ((this.uri != null) && (this.uri.equals(aSchemaBean.uri) == false)) {
            return false;
        }
        return true;
    }

    /**
     * Empty when StringUtils.isNotEmpty is false for all six fields; the first field that passes
     * ends the scan with false.
     */
    public boolean isEmpty() {
        if (StringUtils.isNotEmpty(this.uri)) {
            return false;
        }
        if (StringUtils.isNotEmpty(this.className)) {
            return false;
        }
        if (StringUtils.isNotEmpty(this.pathInModule)) {
            return false;
        }
        if (StringUtils.isNotEmpty(this.module)) {
            return false;
        }
        if (StringUtils.isNotEmpty(this.fileName)) {
            return false;
        }
        if (StringUtils.isNotEmpty(this.publicationName)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Writes fields in the order URI, class, path in module, module, file, publication using
        // slots 3, 2, 0, 5, 4 and 6, then closes with slot 1; a null field is rendered as "null"
        // by string concatenation.
        sb.append(SchemaBean.encodedStrings[3] + this.getUri()).append(SchemaBean.encodedStrings[2] + this.getClassName())
                .append(SchemaBean.encodedStrings[0] + this.getPathInModule()).append(SchemaBean.encodedStrings[5] + this.getModule())
                .append(SchemaBean.encodedStrings[4] + this.getFileName()).append(SchemaBean.encodedStrings[6] + this.getPublicationName())
                .append(SchemaBean.encodedStrings[1]);
        return sb.toString();
    }

    // First step of the string unmasking: single-character strings get an extra XOR
    private static char[] toMaskedChars(String text) {
        // Same scheme as the other classes in this package, but with a different extra XOR value
        // for one-character inputs.
        char[] chars = text.toCharArray();
        if (chars.length < 2) {
            chars[0] ^= 0x21;
        }
        return chars;
    }

    // Second step of the string unmasking: XOR with a five-value repeating key
    private static String unmaskText(char[] chars) {
        // Cyclic key per index; for example index 3 gives 3 % 5 = 3, so key 71.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 70;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 71;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
