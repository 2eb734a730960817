/*
 * Holds seven string fields and renders them as one comma-separated line that starts with a
 * 17-digit timestamp running from year to milliseconds. The timestamp is taken when toString runs,
 * not when the record is built. Fields one to four are written as given, and fields five to seven
 * are cut to their first 20 characters.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 一条日志记录，toString 输出以时间开头、逗号分隔的一行
 */
public final class LogRecord {

    private String part1;

    private String part2;

    private String part3;

    private String part4;

    /**
     * 输出时最多保留前20个字符
     **/
    private String part5;

    /**
     * 输出时最多保留前20个字符
     **/
    private String part6;

    /**
     * 输出时最多保留前20个字符
     **/
    private String part7;


    public LogRecord(String p1, String p2, String p3, String p4, String p5, String p6,
                     String p7) {
        this.part1 = p1;
        this.part2 = p2;
        this.part3 = p3;
        this.part4 = p4;
        this.part5 = p5;
        this.part6 = p6;
        this.part7 = p7;
    }

    @Override
    public final String toString() {
        // A new formatter is created on each call, so no SimpleDateFormat is shared between
        // threads; it uses the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        Calendar calendar = Calendar.getInstance();
        String dateString = sdf.format(calendar.getTime());

        // String concatenation renders a null among the first four parts as "null". A part5 of 25
        // characters keeps its first 20, and one of 19 characters is kept whole.
        return new StringBuffer(dateString)

                .append("," + this.part1)

                .append("," + this.part2)

                .append("," + this.part3)

                .append("," + this.part4)

                .append("," + (StringUtils2.isEmpty(this.part5) || this.part5.length() < 20 ?
                             this.part5 :
                             this.part5.substring(0, 20)
                        )
                )

                .append("," + (StringUtils2.isEmpty(this.part6) || this.part6.length() < 20 ?
                             this.part6 :
                             this.part6.substring(0, 20)
                        )
                )

                .append("," + (StringUtils2.isEmpty(this.part7) || this.part7.length() < 20 ?
                             this.part7 :
                             this.part7.substring(0, 20)
                        )
                )

                .toString();
    }
}
