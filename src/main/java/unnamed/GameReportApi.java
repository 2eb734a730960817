/*
 * Declares a report API that extends ReportApi and adds no members of its own.
 */
package unnamed;

public interface GameReportApi extends ReportApi {

}
