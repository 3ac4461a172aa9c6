package com.valbenia.d3.slave;

import com.valbenia.schema.Path;

/**
 *
 * Paths of the slave schema data model.
 *
 */
public interface SlavePaths
{
    // /root/slave
    final static Path _Root_Slave = Path.parse("/root/slave");

    // /root/slave/masterInfo
    final static Path _MasterInfo = _Root_Slave.add("masterInfo");
    // /root/slave/masterInfo/repositoryId
    final static Path _MasterInfo_RepositoryId = _MasterInfo.add("repositoryId");
    // /root/slave/masterInfo/repositoryLabel
    final static Path _MasterInfo_RepositoryLabel = _MasterInfo.add("repositoryLabel");
    // /root/slave/masterInfo/build
    final static Path _MasterInfo_Build = _MasterInfo.add("build");
    // /root/slave/masterInfo/soap
    final static Path _MasterInfo_Soap = _MasterInfo.add("soap");
    // /root/slave/masterInfo/soap/url
    final static Path _MasterInfo_Soap_Url = _MasterInfo_Soap.add("url");
    // /root/slave/masterInfo/soap/userName
    final static Path _MasterInfo_Soap_UserName = _MasterInfo_Soap.add("userName");
    final static Path _MasterInfo_Jms = _MasterInfo.add("");
    final static Path _MasterInfo_Jms_CommunicationQueue = _MasterInfo_Jms.add("communicationQueue");
    final static Path _MasterInfo_Jms_UserName = _MasterInfo_Jms.add("userName");

    // /root/slave/deliveryProfiles
    final static Path _DeliveryProfiles = SlavePaths._Root_Slave.add("deliveryProfiles");

    // /root/slave/monitoringClass
    final static Path _MonitoringClass = SlavePaths._Root_Slave.add("monitoringClass");

    final class _DeliveryBranch
    {

        private static final Path pathInSchema = SlavePaths._Root_Slave.add(SlavePaths._DeliveryBranch.decode(SlavePaths._DeliveryBranch
                .toXorChars("")));

        public static final Path _Branch = Path.parse(SlavePaths._DeliveryBranch.decode(SlavePaths._DeliveryBranch
                .toXorChars("")));

        public static final Path _CurrentVersion = Path.parse(SlavePaths._DeliveryBranch.decode(SlavePaths._DeliveryBranch
                .toXorChars("")));

        public static final Path _TechnicalVersion = Path.parse(SlavePaths._DeliveryBranch.decode(SlavePaths._DeliveryBranch
                .toXorChars("")));

        public static final Path _LastUpdate =  Path.parse(SlavePaths._DeliveryBranch.decode(SlavePaths._DeliveryBranch
                .toXorChars("")));

        public static final Path _BroadcastTrigger =  Path.parse(SlavePaths._DeliveryBranch.decode(SlavePaths._DeliveryBranch.toXorChars("")));

        public static Path getPathInSchema()
        {
            return pathInSchema;
        }

        private static char[] toXorChars(final String s)
        {
            final char[] chars = s.toCharArray();

            if (chars.length < 2)
                chars[0] ^= '\u0017';

            return chars;
        }

        private static String decode(final char[] sx)
        {
            for (int x = sx.length, i = 0; i < x; ++i)
            {
                sx[i] ^= (char) (i % 5 == 0 ? 'N' : i % 5 == 1 ? '\b' : i % 5 == 2 ? '\u001c' : i % 5 == 3 ? '\u000f' : '\u0017');
            }

            return new String(sx).intern();
        }

    }
}
