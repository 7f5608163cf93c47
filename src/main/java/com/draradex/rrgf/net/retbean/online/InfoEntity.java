/*
 * Holds a name and a version string. Unlike the response beans it extends nothing, and both fields
 * stay null until set.
 */
package com.draradex.rrgf.net.retbean.online;


/**
 * What a device or data logger reports of itself.
 */
public class InfoEntity {

    private String name;
    private String version;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
