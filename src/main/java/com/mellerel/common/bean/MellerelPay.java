/*
 * Holds one payment request: DoHandle.pay copies money, count, good id and name, role id and
 * service id into its order JSON, while role and service names reach only the channel's child_pay.
 */
package com.mellerel.common.bean;

/**
 * A payment that the game asks for.
 */
public class MellerelPay {

    private String role_id;
    private String role_name;
    private String service_id;
    private String service_name;
    private String good_id;
    private String good_name;
    /**
     * An int amount; MainActivity puts the typed number here, so typing 6 gives money 6, good_id
     * "gold_6" and good_name "60 gold".
     */
    private int money;
    /**
     * MainActivity always asks for a count of 1.
     */
    private int count;

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getGood_id() {
        return good_id;
    }

    public void setGood_id(String good_id) {
        this.good_id = good_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
