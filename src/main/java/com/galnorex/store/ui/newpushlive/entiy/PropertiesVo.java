package com.galnorex.store.ui.newpushlive.entiy;

import com.galnorex.store.ui.newpushlive.entiy.productproperty.Property_value;

import java.util.List;

/**
 * One property of a product (pid, name, e.g. "Color") with its values.
 */
public class PropertiesVo {

    private String pid;
    private String name;
    private List<Property_value> values;

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public List<Property_value> getValues() {
        return values;
    }
}
