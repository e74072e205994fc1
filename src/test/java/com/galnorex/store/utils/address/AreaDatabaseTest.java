/*
 * Robolectric test of the address database behind the address picker, walking from the provinces
 * to one province's cities and then to a city's districts.
 */
package com.galnorex.store.utils.address;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AreaDatabaseTest {

    private static List<String> names(List<AreaVo> areas) {
        List<String> names = new ArrayList<>();
        for (AreaVo a : areas) {
            names.add(a.getName());
        }
        return names;
    }

    @Test
    public void theAddressPickerFindsProvincesThenTheirCitiesThenTheirDistricts() {
        DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
        List<AreaVo> provinces = db.queryProvince();
        assertEquals(5, provinces.size());
        assertTrue(names(provinces).contains("浙江省"));
        List<AreaVo> cities = db.queryCityOrArea("330000");
        assertEquals(2, cities.size());
        assertEquals("杭州市", cities.get(0).getName());
        // A city's getPcode value is the parent code that finds its districts.
        assertTrue(names(db.queryCityOrArea(cities.get(0).getPcode())).contains("西湖区"));
        // An unknown parent code gives an empty list, not null.
        assertTrue(db.queryCityOrArea("999999").isEmpty());
    }
}
