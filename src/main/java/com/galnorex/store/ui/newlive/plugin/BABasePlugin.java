/*
 * Base class for the web plugins; getClass returns null for any argument.
 */
package com.galnorex.store.ui.newlive.plugin;

public class BABasePlugin
{

    public Object getClass(Object obj)
    {
        return null;
    }

}
