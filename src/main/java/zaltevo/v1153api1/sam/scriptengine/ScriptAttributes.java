/*
 * Turns the brace lists of command patterns into attribute specs, and reads attribute values from
 * the token stream into Attribute objects. TABLE is filled once in the static block and maps each
 * lower-cased attribute name to its "name:id:kind[:words]" entry. specs resolves each word of a
 * pattern against TABLE, or takes an inline entry as written, and keys the result by the token
 * kind of the name. parse uses a spec's kind letter to pick which ScriptParser reader takes the
 * value after "="; wordValue and bits turn key words and day or month lists into integers.
 * repository and repositoryValue read the repository form and add their attributes straight to the
 * caller's vector.
 */
package zaltevo.v1153api1.sam.scriptengine;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * ScriptAttributes
 *
 * The attributes of script commands ("name=value"): which Attribute type each name
 * gives and how its value is written. A command pattern names its attributes in
 * braces; a name alone takes the entry of the table below, "name:id:kind" (or
 * "name:id:kind:word=n,...") gives its own.
 *
 * Kinds: S text, I integer, L long integer, B TRUE or FALSE, C capacity (bytes),
 * F a bare word (no value), P priority highest..lowest (0..4), Q disk pool priority
 * lowest..highest (1..5), X errorAction stop or continue (true for stop), D drive
 * locations, W days of the week (a bit each, sunday first), Y months (a bit each,
 * january first), M minutes, H host type (an index or a name), E a word of the given
 * list (an integer), Z a word of the given list (true for 1), R a repository:
 * ("volume group or disk pool" capacity=...) for a new one, "name" for an existing one.
 */
final class ScriptAttributes implements ScriptParserConstants
{
    /**
     * Keyed by the part of each entry before the first colon, lower-cased, so lookups ignore case.
     * The value is the whole entry string, which specs splits again each time it is used. A name
     * listed twice keeps its later entry.
     */
    private static final Map<String, String> TABLE = new HashMap<String, String>();

    /**
     * Word lists in the "word=n,..." form that wordValue splits. The two priority scales run in
     * opposite directions: "highest" gives 0 for kind P and 5 for kind Q.
     */
    private static final String PRIORITY = "highest=0,high=1,medium=2,low=3,lowest=4";
    private static final String POOL_PRIORITY = "lowest=1,low=2,medium=3,high=4,highest=5";
    /**
     * Month names in calendar order. bits uses a name's index as its bit, so january sets bit 0
     * and december sets bit 11.
     */
    private static final String[] MONTHS = { "january", "february", "march", "april", "may", "june", "july",
                                             "august", "september", "october", "november", "december" };

    static
    {
        // Each entry is "name:id:kind", or "name:id:kind:word=n,..." where the kind takes a word
        // list. Several names may share an id, as role and roleChange share 54.
        String[] entries = {
            "availability:0:S", "batteryInstallDate:1:B", "cacheBlockSize:3:I",
            "cacheFlushModifier:4:E:immediate=0,.25=1,0.25=1,.5=2,0.5=2,.75=3,0.75=3,1=4,1.5=5,2=6,5=7,10=8,20=9,"
                + "60=10,120=11,300=12,1200=13,3600=14,infinite=15",
            "cacheWithoutBatteryEnabled:5:B", "dssPreAllocate:7:B", "hotSpare:11:B", "owner:12:S", "userLabel:13:S",
            "segmentSize:14:I", "modificationPriority:15:P", "readCacheEnabled:16:B",
            "redundancyCheckEnabled:17:B", "mediaScanEnabled:18:B", "enterpriseCacheDumpEnabled:19:B",
            "capacity:20:C", "mediaScanRate:21:E:disabled=0", "cacheFlushStop:22:I", "resetConfiguration:23:B",
            "cacheFlushStart:24:I", "mirrorCacheEnabled:25:B", "RAIDLevel:26:I", "cacheReadPrefetch:27:B",
            "writeCacheEnabled:28:B", "usageHint:29:S", "password:30:S", "clearEventLog:31:B",
            "mapping:32:Z:default=1,none=0", "warningThresholdPercent:36:I", "repositoryPercentOfBase:37:I",
            "repositoryUserLabel:38:S", "repositoryFullPolicy:39:S", "repositoryDriveCount:40:I",
            "driveCount:42:I", "hostType:44:H", "hostGroup:46:S", "identifier:47:S", "defaultHostType:48:H",
            "failoverAlertDelay:60:I", "copyPriority:65:E:lowest=0,low=1,medium=2,high=3,highest=4",
            "targetReadOnlyEnabled:66:B",
            "errorAction:67:X", "performanceMonitorInterval:68:I", "performanceMonitorIterations:69:I",
            "repositoryDiskPool:71:S", "remoteStorageArrayName:82:S", "remoteStorageArrayWwn:83:S",
            "syncPriority:84:E:lowest=0,low=1,medium=2,high=3,highest=4",
            "writeOrder:85:Z:preserved=1,notPreserved=0",
            "writeMode:86:Z:synchronous=1,asynchronous=0", "remotePassword:87:S",
            "autoResync:100:Z:enabled=1,disabled=0,true=1,false=0",
            "driveType:102:E:all=0,SCSI=1,fibre=2,SATA=3,PATA=4,SAS=6",
            "volumeGroupWidth:103:I", "volumeGroupCount:104:I", "hotSpareCount:106:I",
            "trayLossProtect:109:B", "freeCapacityArea:110:I", "serviceMode:112:S", "startTime:113:S",
            "alarm:114:E:enable=1,disable=2,mute=3", "parityErrorFile:115:S", "mediaErrorFile:116:S",
            "startingLBA:117:L", "endingLBA:118:L", "verbose:119:B", "redundancyMode:123:E:duplex=1,simplex=2",
            "volumesPerGroupCount:124:I", "serviceAllowedIndicator:125:S", "readAheadMultiplier:27:I",
            "iscsiName:134:S", "icmpPingResponse:138:B", "unnamedDiscoverySession:140:B",
            "isnsRegistration:141:B", "maxFramePayload:142:I", "tcpListeningPort:143:I",
            "enableIPV4:147:B", "enableIPV6:148:B", "enableIPV4Vlan:149:B", "enableIPV6Vlan:150:B",
            "enableIPV4Priority:151:B", "enableIPV6Priority:152:B", "IPV4ConfigurationMethod:153:S",
            "IPV6ConfigurationMethod:154:S", "IPV4GatewayIP:155:S", "IPV6HopLimit:156:I",
            "IPV6NdDetectDuplicateAddress:157:I", "IPV6NdReachableTime:158:I", "IPV6NdRetransmitTime:159:I",
            "IPV6NdTimeOut:160:I", "IPV4Priority:161:I", "IPV6Priority:162:I", "IPV4SubnetMask:163:S",
            "IPV4VlanId:164:I", "IPV6VlanId:165:I", "IPV4Address:146:S",
            "isnsIPV4ConfigurationMethod:167:S", "isnsListeningPort:168:I", "isnsIPV4Address:169:S",
            "isnsIPV6Address:170:S", "IPV6LocalAddress:171:S", "IPV6RoutableAddress:172:S",
            "IPV6RouterAddress:173:S", "preReadRedundancyCheck:198:B", "portSpeed:200:S",
            "interfaceType:209:S", "passPhrase:211:S", "keyIdentifier:212:S", "commitSecurityKey:213:B",
            "securityType:214:S", "drawerLossProtect:215:B", "driveMediaType:216:S", "dataAssurance:226:S",
            "rollbackPriority:234:P", "enableSchedule:236:B", "scheduleInterval:237:M", "timesPerDay:238:I",
            "scheduleDay:239:W", "endDate:240:S", "startDate:241:S", "timeZone:242:S", "count:244:I",
            "forceSave:245:B", "updateExistingVolumes:246:B", "ssdCacheEnabled:248:B", "autoDeleteLimit:249:I",
            "repositoryFullLimit:250:I", "reservedDriveCount:251:I", "warningThreshold:252:I",
            "criticalThreshold:253:I", "criticalPriority:254:Q", "backgroundPriority:255:Q",
            "degradedPriority:256:Q", "volumeGroupUserLabel:126:S", "thinProvisioned:288:B",
            "existingRepositoryLabel:289:S", "newRepositoryCapacity:290:C", "repositoryMaxCapacity:291:C",
            "repositoryExpansionPolicy:292:S", "month:301:Y", "scheduleDate:302:S",
            "syncInterval:304:M", "warningSyncThreshold:305:M", "warningRecoveryThreshold:306:M",
            "sourceLocation:308:S", "diagnosticType:309:S", "contentType:310:E:all=0,dataBase=1",
            "roleChange:54:S", "role:54:S", "force:55:B", "noSync:315:B",
            "sampleType:319:E:all=0,mostRecent=1,longestSyncTime=2,errors=3", "recordLimit:320:I",
            "userRole:322:S", "addDrives:325:D", "removeDrives:326:D", "sysName:327:S", "sysLocation:328:S",
            "sysContact:329:S", "odxEnabled:331:B", "vaaiEnabled:332:B", "copyDrive:333:F",
            "allocateReservedSpace:334:B", "securityID:337:S", "secureDrives:338:S",
            "autoLoadBalancingEnable:346:B", "commonName:404:S", "organization:405:S",
            "organizationalUnit:406:S", "locality:407:S", "stateProvince:408:S", "country:409:S",
            "cacheMirrorDataAssuranceCheckEnable:410:B", "allBlocks:411:B", "pqValidateOnReconstruct:424:B",
            "hostConnectivityReporting:431:B", "forceMode:314:B", "repositoryVolume:0:R",
        };
        for (String entry : entries)
        {
            TABLE.put(entry.substring(0, entry.indexOf(':')).toLowerCase(Locale.ENGLISH), entry);
        }
    }

    /**
     * All members are static, so no instance is ever created.
     */
    private ScriptAttributes()
    {
    }

    /** The attribute specs of a pattern's braces, by the kind of their key word. */
    static Map<Integer, ScriptParser.AttrSpec> specs(String text)
    {
        // The LinkedHashMap keeps the specs in pattern order. A name given twice replaces the
        // earlier spec but keeps the earlier position.
        Map<Integer, ScriptParser.AttrSpec> specs = new LinkedHashMap<Integer, ScriptParser.AttrSpec>();
        // The text is trimmed and split on runs of whitespace. An empty text still yields one
        // empty word, which the check below skips.
        for (String word : text.trim().split("\\s+"))
        {
            if (word.isEmpty())
            {
                continue;
            }
            // A colon after the first character marks an inline entry, which is used exactly as
            // written; this lets a pattern override the table, as "driveType:102:S" does. A plain
            // name is looked up case-insensitively, and an unknown name throws.
            String entry = word.indexOf(':') > 0 ? word : TABLE.get(word.toLowerCase(Locale.ENGLISH));
            if (entry == null)
            {
                throw new IllegalArgumentException("no attribute entry for " + word);
            }
            // The limit of 4 keeps everything after the third colon in parts[3], the
            // comma-separated word list. Example: "mapping:32:Z:default=1,none=0" gives name
            // mapping, id 32, kind Z and words {default=1, none=0}.
            String[] parts = entry.split(":", 4);
            Map<String, Integer> words = null;
            if (parts.length > 3)
            {
                words = new HashMap<String, Integer>();
                for (String pair : parts[3].split(","))
                {
                    String[] wordValue = pair.split("=");
                    // Words are stored lower-cased so that they match the lower-cased token image
                    // that wordValue looks up. A value that is not an integer throws
                    // NumberFormatException.
                    words.put(wordValue[0].toLowerCase(Locale.ENGLISH), Integer.valueOf(wordValue[1]));
                }
            }
            // The spec is keyed by the token kind that ScriptTokenizer gives the attribute's name,
            // not by the name text.
            int keyword = ScriptTokenizer.kindOf(parts[0]);
            // Only the first letter of the kind field is used. An entry without a word list gets
            // null words.
            specs.put(keyword, new ScriptParser.AttrSpec(keyword, Integer.parseInt(parts[1]), parts[2].charAt(0),
                                                         words));
        }
        return specs;
    }

    /**
     * Reads the value of an attribute whose name was just taken.
     * @return the attribute, or null when the value is not of its kind
     */
    static Attribute parse(ScriptParser parser, ScriptParser.AttrSpec spec)
    {
        int id = spec.m_Id;
        // Kind F is a bare word: the attribute carries only its id, and no "=" is read.
        if (spec.m_Kind == 'F')
        {
            return new Attribute(id);
        }
        // Every other kind needs "=" before its value; if "=" is missing, null is returned at
        // once.
        if (!parser.takeToken(EQUALS))
        {
            return null;
        }
        switch (spec.m_Kind)
        {
            case 'S':
            {
                // Each reader returns null when the current token is not of its kind, and that
                // null becomes the result of parse.
                String value = parser.string();
                return value == null ? null : new StringAttributeValuePair(id, value);
            }
            case 'I':
            {
                Integer value = parser.integer();
                return value == null ? null : new IntegerAttributeValuePair(id, value.intValue());
            }
            case 'L':
            {
                Long value = parser.longValue();
                return value == null ? null : new LongAttributeValuePair(id, value.longValue());
            }
            case 'B':
            {
                Boolean value = parser.bool();
                return value == null ? null : new BooleanAttributeValuePair(id, value.booleanValue());
            }
            case 'C':
            {
                Long value = parser.capacity();
                // A capacity is read as a long and stored as a double in
                // CapacityAttributeValuePair.
                return value == null ? null : new CapacityAttributeValuePair(id, value.doubleValue());
            }
            case 'M':
            {
                Integer value = parser.minutes();
                return value == null ? null : new IntegerAttributeValuePair(id, value.intValue());
            }
            case 'H':
            {
                // An integer literal is taken as a host type index, and anything else as a host
                // type name. So hostType=2 and hostType="name" give different attribute classes
                // under the same id.
                if (parser.current().kind == INTEGER_LITERAL)
                {
                    return new IntegerAttributeValuePair(id, parser.integer().intValue());
                }
                String value = parser.string();
                return value == null ? null : new StringAttributeValuePair(id, value);
            }
            case 'D':
            {
                // Drive locations arrive as a vector of string arrays and are wrapped whole in one
                // ObjectAttributeValuePair.
                Vector<String[]> drives = parser.driveList();
                return drives == null ? null : new ObjectAttributeValuePair(id, drives);
            }
            // These three kinds use fixed lists. P uses the highest-first scale and Q the
            // lowest-first one. X maps stop to 1 and continue to 0 and is returned as a boolean.
            case 'P':
                return wordValue(parser, id, PRIORITY, false);
            case 'Q':
                return wordValue(parser, id, POOL_PRIORITY, false);
            case 'X':
                return wordValue(parser, id, "stop=1,continue=0", true);
            case 'E':
            case 'Z':
                // E and Z use the words from the spec's own entry. Z turns the looked-up value
                // into a boolean, where non-zero means true.
                return wordValue(parser, id, spec.m_Words, spec.m_Kind == 'Z');
            case 'W':
                return bits(parser, id, false);
            case 'Y':
                return bits(parser, id, true);
            // Any kind letter without a case here, R included, throws. repository and
            // repositoryValue read the R form.
            default:
                throw new IllegalArgumentException("attribute kind " + spec.m_Kind);
        }
    }

    private static Attribute wordValue(ScriptParser parser, int id, String words, boolean isBoolean)
    {
        // Keys are stored as written, so every list passed here must be in lower case to match the
        // lower-cased token image.
        Map<String, Integer> map = new HashMap<String, Integer>();
        for (String pair : words.split(","))
        {
            String[] wordValue = pair.split("=");
            map.put(wordValue[0], Integer.valueOf(wordValue[1]));
        }
        return wordValue(parser, id, map, isBoolean);
    }

    /** A word of the list (or, for integers, the number itself). */
    private static Attribute wordValue(ScriptParser parser, int id, Map<String, Integer> words, boolean isBoolean)
    {
        // Only the current token is inspected. It is consumed only after a match, so a failure
        // leaves it in place.
        Token token = parser.current();
        // A quoted word is unquoted first, so "high" in quotes matches the same entry as high.
        String image = token.kind == STRING_LITERAL ? ScriptParser.unquote(token.image) : token.image;
        Integer value = words.get(image.toLowerCase(Locale.ENGLISH));
        // For integer kinds, a bare number that is not in the list is taken as it is; for example,
        // modificationPriority=2 gives 2. Boolean kinds (Z and X) have no such fallback.
        if (value == null && !isBoolean && token.kind == INTEGER_LITERAL)
        {
            value = Integer.valueOf(image);
        }
        if (value == null)
        {
            // On failure, the expected kinds are each word's key-word kind, or INTEGER_LITERAL for
            // a word that is not a key word (such as ".25"). They are handed to expectToken, and
            // the array may contain repeats.
            int[] expected = new int[words.size()];
            int i = 0;
            for (String word : words.keySet())
            {
                int kind = ScriptTokenizer.keywordKind(word);
                expected[i++] = kind >= 0 ? kind : INTEGER_LITERAL;
            }
            parser.expectToken(expected);
            return null;
        }
        parser.skip();
        if (isBoolean)
        {
            // Example: errorAction=stop looks up 1 and gives true; continue looks up 0 and gives
            // false.
            return new BooleanAttributeValuePair(id, value.intValue() != 0);
        }
        return new IntegerAttributeValuePair(id, value.intValue());
    }

    /** Days of the week or months: one, or several in parentheses; "daily" for every day. */
    private static Attribute bits(ScriptParser parser, int id, boolean months)
    {
        // Bits are ORed into value, so naming the same day or month twice still sets its bit only
        // once.
        int value = 0;
        // Without a parenthesis only one item is read, because the loop condition also requires
        // list.
        boolean list = parser.current().kind == LPAREN;
        if (list)
        {
            parser.skip();
        }
        do
        {
            Token token = parser.current();
            int bit = -1;
            if (!months && token.kind == DAYS_OF_WEEK)
            {
                // For days, the bit comes from ScriptTokenizer.dayIndex.
                bit = ScriptTokenizer.dayIndex(token.image);
            }
            else if (months && token.kind == MONTHS_OF_YEAR)
            {
                // Months are matched against MONTHS ignoring case, and the index is the bit.
                // Example: (january, march) sets bits 0 and 2, giving 5.
                for (int i = 0; i < MONTHS.length; i++)
                {
                    if (MONTHS[i].equalsIgnoreCase(token.image))
                    {
                        bit = i;
                    }
                }
            }
            else if (!months && token.kind == DAILY)
            {
                parser.skip();
                // 0x7F sets the seven low bits, one per day. The continue jumps straight to the
                // loop test, so outside a list the read ends here.
                value |= 0x7F;
                continue;
            }
            // bit stays -1 for a token that is neither a known day nor a known month. expectToken
            // is then given the kind that was needed, and null is returned.
            if (bit < 0)
            {
                parser.expectToken(months ? MONTHS_OF_YEAR : DAYS_OF_WEEK);
                return null;
            }
            parser.skip();
            value |= 1 << bit;
            // A comma is consumed only when present, so items in a list may also be separated by
            // whitespace alone.
            if (list && parser.current().kind == COMMA)
            {
                parser.skip();
            }
        }
        while (list && parser.current().kind != RPAREN);
        // The loop stops at ")", and takeToken consumes it. If takeToken fails, null is returned.
        if (list && !parser.takeToken(RPAREN))
        {
            return null;
        }
        return new IntegerAttributeValuePair(id, value);
    }

    /**
     * A repository: "name" of an existing repository volume (attribute 289), or
     * ("volume group or disk pool" capacity=...) for a new one (attributes 126 and 20).
     */
    static boolean repository(ScriptParser parser, Vector<Attribute> into)
    {
        // The && short-circuits, so the repository value is read only after "=" has been taken.
        return parser.takeToken(EQUALS) && repositoryValue(parser, into);
    }

    /** The repository itself (after "=" or ":"). */
    static boolean repositoryValue(ScriptParser parser, Vector<Attribute> into)
    {
        // A bare name refers to an existing repository volume and adds only attribute 289.
        if (parser.current().kind != LPAREN)
        {
            String name = parser.string();
            if (name == null)
            {
                return false;
            }
            into.add(new StringAttributeValuePair(289, name));
            return true;
        }
        // In the parenthesised form, "(" is skipped and the group or pool name is added as 126. An
        // optional capacity=... is then added as 20, so ("pool" capacity=...) adds two attributes.
        parser.skip();
        String group = parser.string();
        if (group == null)
        {
            return false;
        }
        into.add(new StringAttributeValuePair(126, group));
        if (parser.current().kind == CAPACITY)
        {
            parser.skip();
            if (!parser.takeToken(EQUALS))
            {
                return false;
            }
            Long capacity = parser.capacity();
            if (capacity == null)
            {
                return false;
            }
            into.add(new CapacityAttributeValuePair(20, capacity.doubleValue()));
        }
        else
        {
            // Without the capacity key word, CAPACITY and RPAREN are handed to expectToken as the
            // expected kinds. The result then still depends on whether ")" follows.
            parser.expectToken(CAPACITY, RPAREN);
        }
        // Attributes added before a failure stay in the caller's vector; they are not removed.
        return parser.takeToken(RPAREN);
    }
}
