/*
 * Supplies Hebrew message text for map component errors as a java.util.ListResourceBundle. Public
 * String constants serve as lookup keys, and a static two-column table pairs each key with its
 * message. getContents hands that table to the ListResourceBundle base class, which builds its key
 * lookup from it on first use. The returned texts still hold positional placeholders such as {0}
 * and {1}.
 */
package oracle.adf.view.faces.bi.resource.geoMap;

import java.util.ListResourceBundle;

//Hebrew Language translation

public class GeoMapBundle_iw extends ListResourceBundle
{

/**
 * The two category keys use descriptive names rather than numeric codes, and their texts end with
 * a colon and carry neither a DVT code nor placeholders.
 */
public static final String  ERR_MAP_CATEGORY1 = "ErrorCategory1";
public static final String  ERR_MAP_CATEGORY2 = "ErrorCategory2";

// Map
public static final String  ERR_MAP_MAPCONFIG1 = "26000";
/**
 * From here on each key is a five-digit code string matching the DVT number at the start of its
 * own message, so key 26001 yields text beginning DVT-26001. Keys must stay distinct, because a
 * later row with the same key would replace the earlier one in the lookup.
 */
public static final String ERR_MAP_THEMEDATAMISSING = "26001";
public static final String ERR_MAP_THEMEROWKEYMISSING = "26002";
public static final String ERR_MAP_THEMEDATAITEMMISSING = "26004";
public static final String ERR_MAP_THEMELOCATIONMISSING = "26005";
public static final String ERR_MAP_THEMELOCATIONLABELMISSING = "26006";
public static final String ERR_MAP_THEMEDATAEMPTY = "26008";
public static final String ERR_MAP_GEOCODEFAILURE = "26009";
public static final String ERR_THEMEFOI_LEFTCLICKBEHAVIOR = "26010";
public static final String ERR_THEMEFOI_RIGHTCLICKBEHAVIOR = "26011";
/**
 * This message takes two counts: {0} is the number of legend labels and {1} the number of buckets,
 * so 3 labels against 4 buckets fills in as 3 and 4.
 */
public static final String ERR_LEGEND_BUCKET_LABEL_UNMATCH = "26012";
public static final String ERR_MAP_MAPCONFIG2 = "26013";
public static final String ERR_MAP_THEMEDATAITEMLABELSDUPLICATED = "26014";
public static final String ERR_MAP_THEMELONGITUDEMISSING = "26015";
public static final String ERR_MAP_THEMELATITUDEMISSING = "26016";
public static final String ERR_MAP_CONNECTION_INVALID = "26017";
public static final String ERR_MAP_GEOCODERCONNECTION_INVALID = "26018";
public static final String ERR_MAP_MAPNOTFOUNDFORTOOLBAR = "26019";
public static final String ERR_MAP_MULTIPLEOVERVIEWMAP = "26020";
public static final String ERR_MAP_MULTIPLEMAPLEGEND = "26021";

/**
 * Each row is a {key, text} pair. ListResourceBundle requires the key to be a String and neither
 * entry to be null. Lookup goes by key, so row order does not matter.
 */
static private final  Object[][] resources =
  {
        {ERR_MAP_CATEGORY1, "שגיאה חמורה של כתובת URL למפה:"},
        {ERR_MAP_CATEGORY2, "שגיאת נתוני נושא:"},
        {ERR_MAP_MAPCONFIG1, "DVT-26000: לא נמצא חיבור ב-{0}"},
        {ERR_MAP_THEMEDATAMISSING, "DVT-26001: אין אפשרות להציג את הנושא \"{0}\": חסר מאפיין ערך"},
        {ERR_MAP_THEMEROWKEYMISSING, "DVT-26002: אין אפשרות להציג את הנושא \"{0}\": מפתח שורה לא תקף בשורה {1}"},
        {ERR_MAP_THEMEDATAITEMMISSING,"DVT-26004: אין אפשרות להציג את הנושא \"{0}\": אין ערך נתונים לשורה {1} עם המזהה={2}"},
        {ERR_MAP_THEMELOCATIONMISSING,"DVT-26005: אין אפשרות להציג את הנושא \"{0}\": אין ערך מיקום לשורה {1} עם המזהה={2}"},
        {ERR_MAP_THEMELOCATIONLABELMISSING,"DVT-26006: תוויות חסרות לשורה אחת או לכמה שורות של הנושא \"{0}\"."},
        {ERR_MAP_THEMEDATAEMPTY,"DVT-26008: אין נתונים לנושא \"{0}\"."},
        {ERR_MAP_GEOCODEFAILURE,"DVT-26009: אי אפשר לגזור גיאו-קודים לנתונים בשורה {0} של הנושא \"{1}\": {2}"},
        {ERR_THEMEFOI_LEFTCLICKBEHAVIOR, "DVT-26010: התנהגות לחיצת העכבר של {0} היא להציג חלון צץ, אך אין כל היבט צץ במפה."},
        {ERR_THEMEFOI_RIGHTCLICKBEHAVIOR, "DVT-26011: התנהגות הלחיצה הימנית על העכבר של {0} היא להציג חלון צץ, אך אין כל היבט צץ במפה."},
        {ERR_LEGEND_BUCKET_LABEL_UNMATCH, "DVT-26012: מספר התוויות שהוגדר ב-legendLabels לא מתאים למספר ה-buckets. יש {0} תוויות מקרא אך {1} buckets"},
        {ERR_MAP_MAPCONFIG2, "DVT-26013: אין אפשרות לגזור גיאו-קודים לנתוני הנושא: לא ציוין URL של Geocoder ב-{0}"},
        {ERR_MAP_THEMEDATAITEMLABELSDUPLICATED, "DVT-26014: אי אפשר להציג את כל נתוני הנושא \"{0}\": צוינו ערכי נתונים מרובים ל-{1} אך רק ערך הנתונים הראשון מוצג"},
        {ERR_MAP_THEMELONGITUDEMISSING, "DVT-26015: אין אפשרות להציג את הנושא \"{0}\": אין נתוני קו אורך בשורה {1}"},
        {ERR_MAP_THEMELATITUDEMISSING, "DVT-26016: אין אפשר להציג את הנושא {0}: אין נתוני קו רוחב בשורה {1}"},
        {ERR_MAP_CONNECTION_INVALID, "DVT-26017: אין אפשרות להתחבר ל-מציג המפות ב-{0}"},
{ERR_MAP_GEOCODERCONNECTION_INVALID, "DVT-26018: אין אפשרות להתחבר ל-Geocoder ב-{0}"},
{ERR_MAP_MAPNOTFOUNDFORTOOLBAR, "DVT-26019: לא נמצאה מפה עם המזהה {0} ל-mapToolbar {1}"},
{ERR_MAP_MULTIPLEOVERVIEWMAP, "DVT-26020: לתגית של מפה לא יכולה להיות יותר מתגית mapOverview אחת."},
{ERR_MAP_MULTIPLEMAPLEGEND, "DVT-26021: לתגית של מפה לא יכולה להיות יותר מתגית mapLegend אחת."}
  };

  /**
   * Returns the shared static array itself. The base class reads it once to build its lookup
   * table, and later lookups go through that table.
   */
  public Object[][] getContents()
  {
      return resources;
  }
}
