/*
 * A plain holder with one getter and one setter per field. The setters assign their argument
 * directly with no checks, so any field stays null until it is set.
 */
package com.quavitec.videostatus.watchv.EarnAllModel;

/**
 * One payout row read from the paid_user.json asset. Every value is kept as a String.
 */
public class ModelVideoVadhareApp {
    private String Name;
    private String Mobile_number;
    /**
     * The amount stays text, so any arithmetic or sorting on it has to parse it first, and a value
     * that is not a number would fail there.
     */
    private String Amount;
    private String User_image;
    private String Transaction_id;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMobile_number() {
        return Mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        Mobile_number = mobile_number;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getUser_image() {
        return User_image;
    }

    public void setUser_image(String user_image) {
        User_image = user_image;
    }

    public String getTransaction_id() {
        return Transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        Transaction_id = transaction_id;
    }
}
