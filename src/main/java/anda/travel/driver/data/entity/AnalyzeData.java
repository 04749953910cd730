/*
 * Pairs an order uuid with its AnalyzeTripData; public fields, no logic.
 */
package anda.travel.driver.data.entity;

public class AnalyzeData {
    public String uuid;

    public AnalyzeTripData data;
}
