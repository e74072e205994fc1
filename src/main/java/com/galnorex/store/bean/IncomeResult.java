/*
 * Income response whose data carries a total plus a list of entries, each with income, time and
 * title as strings.
 */
package com.galnorex.store.bean;

import java.util.List;

public class IncomeResult extends BaseBean<IncomeResult.IncomeInternal>{
    public class IncomeInternal {
        public String total;
        public List<JsonIncome> list;
    }
    public class JsonIncome{
        public  String income;
        public  String time;
        public  String title;
    }
}
