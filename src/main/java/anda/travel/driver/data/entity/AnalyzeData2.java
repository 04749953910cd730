package anda.travel.driver.data.entity;

public class AnalyzeData2 {
    public AnalyzeRequest request;
    public AnalyzeResult result;

    public AnalyzeData2() {
    }

    /**
     * Pairs one stored request with its result; either one may be null.
     */
    public AnalyzeData2(AnalyzeRequest request, AnalyzeResult result) {
        this.request = request;
        this.result = result;
    }
}
