/*
 * Pairs an AnalyzeRequest with its AnalyzeResult; the empty constructor leaves both null.
 */
package anda.travel.driver.data.entity;

public class AnalyzeQuery {
    public AnalyzeRequest request;
    public AnalyzeResult result;

    public AnalyzeQuery() {
    }

    public AnalyzeQuery(AnalyzeRequest request, AnalyzeResult result) {
        this.request = request;
        this.result = result;
    }
}
