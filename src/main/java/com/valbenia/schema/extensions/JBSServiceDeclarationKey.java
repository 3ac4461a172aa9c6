/*
 * Identifies a service declaration by a service key, an optional schema location in a module and
 * an extension flag, and converts that identity to and from text. parse splits a text key into
 * module, optional schema path and service name. It strips an extension suffix and resolves the
 * service key. format writes the fields back and appends the suffix for extensions. equals and
 * hashCode use exactly the three fields, so keys work as map keys, as JBSServiceDeclarations
 * relies on. The module is derived, not stored.
 */
package com.valbenia.schema.extensions;

import com.daldador.base.misc.StringUtils;
import com.daldador.base.repository.ModuleName;
import com.daldador.base.schema.definition.SchemaInModuleName;
import com.daldador.base.schema.definition.SchemaName;
import com.valbenia.service.ServiceKey;
import com.valbenia.service.ServiceKeyBridge;

import java.util.StringTokenizer;

public class JBSServiceDeclarationKey
{

    /**
     * May be null. parse leaves it null for a root-module key whose name matches one reserved
     * entry, and getServiceName then substitutes a fixed text.
     */
    private final ServiceKey serviceKey;
    /**
     * Non-null only for services tied to a schema; its presence is exactly what isServiceSchema
     * tests.
     */
    private final SchemaInModuleName schemaInModuleName;
    private final boolean extension;

    public boolean isExtension()
    {
        return extension;
    }

    /**
     * Order matters. A null or built-in service key yields the root module even when a schema is
     * present, so the schema's module only counts for other services.
     */
    public ModuleName getModuleName()
    {
        if (serviceKey == null)
            return ModuleName.ROOT_NAME;
        if (serviceKey.isBuiltInService())
            return ModuleName.ROOT_NAME;
        if (isServiceSchema())
            return schemaInModuleName.getModuleNameObject(null);
        else
            return ModuleName.forString(serviceKey.getModuleName());
    }

    public SchemaInModuleName getSchemaInModuleName()
    {
        return schemaInModuleName;
    }

    /**
     * True whenever getModuleName resolves to root, which includes keys with no service key, not
     * only built-in services.
     */
    public boolean isServiceBuiltIn()
    {
        return ModuleName.ROOT_NAME.equals(getModuleName());
    }

    public boolean isServiceSchema()
    {
        return schemaInModuleName != null;
    }

    public ServiceKey getServiceKey()
    {
        return serviceKey;
    }

    private String getServiceName()
    {
        return serviceKey == null ? strings[6] : serviceKey.getServiceName();
    }

    /**
     * Builds a key with no schema location.
     */
    public JBSServiceDeclarationKey(ServiceKey serviceKey, boolean isExtension)
    {
        this(null,serviceKey,isExtension);
    }
    public JBSServiceDeclarationKey(SchemaInModuleName schemaInModuleName, ServiceKey serviceKey, boolean isExtension)
    {
        this.serviceKey = serviceKey;
        this.schemaInModuleName = schemaInModuleName;
        this.extension = isExtension;
    }

    private static final String emptyString       = "";
    private static final String schemaPrefix      = xorDecode(toXorCharArray(""));
    private static final String ownerSeparator      = xorDecode(toXorCharArray(""));

    public static JBSServiceDeclarationKey parse(String key)
    {
        if (StringUtils.isEmpty(key))
            return null;
        StringTokenizer st = new StringTokenizer(key, "");
        if (st.countTokens() == 0)
            return null;
        ModuleName moduleName = null;
        String serviceNameRaw = null;
        boolean isExt = false;
        SchemaInModuleName sName = null;

        if (st.countTokens() == 2) 
        {
            moduleName = ModuleName.forString(st.nextToken());
            serviceNameRaw = st.nextToken();
        } 
        else 
            if (st.countTokens() == 3) 
            {
                moduleName = ModuleName.forString(st.nextToken());
                sName = (SchemaInModuleName) SchemaName.forPathInModule(st.nextToken(), moduleName.getStringName());
                serviceNameRaw = st.nextToken();
            }

        if (serviceNameRaw == null || moduleName == null)
            return null;

        ServiceKey serviceKey = null;
        // An extension suffix sets isExt and is cut from the end of the name before the service
        // key is resolved, so the resolved key never contains the suffix.
        if (serviceNameRaw.endsWith(strings[2]))
        {
            isExt = true;
            serviceNameRaw = serviceNameRaw.substring(0, serviceNameRaw.length()
                                                      - strings[1].length());
        }

        // In the root module the name is resolved as a built-in service, except for one reserved
        // name that leaves the service key null. Other modules resolve the raw name within that
        // module and optional schema.
        if (ModuleName.ROOT_NAME.equals(moduleName))
        {
            if (!strings[0].equals(serviceNameRaw))
                serviceKey = ServiceKeyBridge.forBuiltInName(serviceNameRaw);
        } 
        else
            serviceKey = ServiceKeyBridge.forRawServiceName(serviceNameRaw, moduleName, sName);

        return new JBSServiceDeclarationKey(sName, serviceKey, isExt);
    }

    /**
     * Writes module, schema path for schema keys, and service name in the token layout parse
     * reads, then appends the extension suffix when the flag is set.
     */
    public String format()
    {
        StringBuilder sb = new StringBuilder();
        if (isServiceSchema())
        {
            sb.append(getModuleName().getStringName()).append("");
            sb.append(schemaInModuleName.getPathInModule()).append("").append(
                                                                              getServiceName());
            if (JBSJavaBeanSpec.breakFlag != 0)
                sb.append(getModuleName().getStringName()).append("")
                                                          .append(getServiceName());
        } 
        else 
            sb.append(getModuleName().getStringName()).append("")
                                                      .append(getServiceName());
        if (isExtension())
            sb.append(strings[7]);
        return sb.toString();
    }

    /**
     * Unlike format, never appends the extension suffix, so an extension key and its base key
     * print alike here.
     */
    public String toString()
    {
        return isServiceSchema() ? "" + getModuleName().getStringName() + strings[4]
                                           + schemaInModuleName.getPathInModule() + strings[5]
                                           + getServiceName() + emptyString : "" + getModuleName()
                                                                                      .getStringName()
                                                                             + strings[3]
                                                                             + getServiceName()
                                                                             + emptyString;
    }
    /**
     * @return In the case of a Schema associated processus the name of the XSD file, otherwise null
     */
    public String getFileNameSchema()
    {
        // Keys without a schema have no schema file, hence null.
        if (!isServiceSchema())
            return null;
        
        String path = schemaInModuleName.getPathInModule();
        if (path.indexOf(emptyString) == -1)
            return path;
        return path.substring(path.lastIndexOf(emptyString) + 1);        
    }

    /*
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode()
    {
        // Combines the same three fields equals compares, using the 31 multiplier. 1231 and 1237
        // are the values Boolean.hashCode gives for true and false.
        final int prime = 31;
        int result = 1;
        result = prime * result + (extension?1231:1237);
        result = prime * result
                 + (schemaInModuleName == null?0:schemaInModuleName.hashCode());
        result = prime * result + (serviceKey == null?0:serviceKey.hashCode());
        return result;
    }

    /*
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        // Requires the exact same class, so a subclass instance never equals a base key. Null
        // fields match only null fields.
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        JBSServiceDeclarationKey other = (JBSServiceDeclarationKey) obj;
        if (extension != other.extension)
            return false;
        if (schemaInModuleName == null)
        {
            if (other.schemaInModuleName != null)
                return false;
        } 
        else 
            if (!schemaInModuleName.equals(other.schemaInModuleName))
                return false;
        if (serviceKey == null)
        {
            if (other.serviceKey != null)
                return false;
        } 
        else 
            if (!serviceKey.equals(other.serviceKey))
                return false;
        
        return true;
    }

    private static char[] toXorCharArray(String secret)
    {
        char[] chars = secret.toCharArray();
        if (chars.length < 2) chars[0] = (char) (chars[0] ^ 82);
        return chars;
    }

    private static String xorDecode(char[] chars)
    {
        char[] result = chars;
        int len=chars.length;
        for (int i = 0; i < len; i++)
        {
            result[i] = (char)(result[i] ^ switch (i % 5)
            {
                case 0 ->             37;
                case 1 ->             96;
                case 2 ->             83;
                case 3 ->             30;
                default ->             82;
            });
        }
        return new String(result).intern();
    }
    private static final String[] strings;
    static
    {
        strings = new String[]{xorDecode(toXorCharArray("")), xorDecode(toXorCharArray("")), xorDecode(toXorCharArray("")), xorDecode(toXorCharArray("")),
                               xorDecode(toXorCharArray("")), xorDecode(toXorCharArray("")), xorDecode(toXorCharArray("")), xorDecode(toXorCharArray(""))};
    }

}
