/*
 * Read-only description of one package: two ids, a name, a status, two text fields and two prices.
 * price is a double but priceWithTax is a long, so the taxed price holds whole units only; a value
 * like 10.5 cannot be stored there.
 */
package com.dornenix.jazzmusic.models;

public class PackageDto {

    private int id;
    private int packageid;
    private String name;
    private double price;
    private long priceWithTax;
    private int status;
    private String description,successSms;

    public int getId() {
        return id;
    }

    /**
     * Reads the lowercase packageid field, which is separate from id.
     */
    public int getPackageId() {
        return packageid;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public long getPriceWithTax() {
        return priceWithTax;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getSuccessSms() {
        return successSms;
    }
}
