/*
 * Holds one ad source's settings as public, mutable fields. The constructor starts each config
 * disabled, with an empty extra and a timeout of 5.
 */
package com.cs.installer;

import java.io.Serializable;

public class AdConfig implements Serializable
{
    public AdConfig(String name, Integer iconResId)
    {
        this.name = name;
        this.extra = "";
        this.iconResId = iconResId;
        this.enabled = false;
        this.timeout = 5;
    }

    public String name;
    public String description = "";
    public String extra;
    public Boolean enabled;
    public Integer timeout;
    public Integer iconResId;
}
