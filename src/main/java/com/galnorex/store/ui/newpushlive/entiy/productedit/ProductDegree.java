/*
 * Wraps a result made of an int err_code, which defaults to 0, and err_msg, a list of DegreeListVo
 * that stays null until set.
 */
package com.galnorex.store.ui.newpushlive.entiy.productedit;

import java.io.Serializable;
import java.util.List;

public class ProductDegree implements Serializable {

    private int err_code;

    private List<DegreeListVo> err_msg;

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public List<DegreeListVo> getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(List<DegreeListVo> err_msg) {
        this.err_msg = err_msg;
    }
}
