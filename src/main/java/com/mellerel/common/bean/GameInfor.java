/*
 * Holds the role the game reports through game_info, with every field, level and money included,
 * kept as text.
 */
package com.mellerel.common.bean;

/**
 * The role that the game reports.
 */
public class GameInfor {

    /**
     * MainActivity sets this to the signed-in user id, and DoHandle.getRemark writes it out as
     * both cp_role_id and super_role_id.
     */
    private String role_id;
    private String role_name;
    private String role_level;
    private String service_id;
    private String service_name;
    /**
     * A String here, unlike the int money of MellerelPay; MainActivity reports "0".
     */
    private String money;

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

    public String getRole_level() {
        return role_level;
    }

    public void setRole_level(String role_level) {
        this.role_level = role_level;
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

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
