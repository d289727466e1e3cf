package com.selberel.curepillbox.util.addressdialog;

/**
 * One entry of the postal code lookup's "postalcodes" array, read by Gson under these field names.
 */
public class PostalCode {

    private String placeName;
    private String adminName1;
    private String adminName2;
    private String adminName3;
    private String postalcode;

    public String getPlaceName() {
        return placeName;
    }

    public String getAdminName1() {
        return adminName1;
    }

    public String getAdminName2() {
        return adminName2;
    }

    public String getAdminName3() {
        return adminName3;
    }

    public String getPostalcode() {
        return postalcode;
    }
}
