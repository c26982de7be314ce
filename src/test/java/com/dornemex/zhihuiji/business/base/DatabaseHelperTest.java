/*
 * Checks the rows that a new database already holds before any test data is entered. These are a
 * supplier at id 1, which SupplierContackDao.findMiscSupplier returns, a customer at id 2, one
 * root category and the whole unit dictionary. The test only reads, through the helper that
 * TestShop takes.
 */
package com.dornemex.zhihuiji.business.base;

import static org.junit.Assert.assertEquals;

import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.business.contack.SupplierContackDao;
import com.dornemex.zhihuiji.model.assist.Assist;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.inventory.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    @Test
    public void newDatabaseHoldsTheSeedRows() {
        DatabaseHelper helper = shop.helper;
        Contack supplier = helper.getContackDao().queryForId(1L);
        assertEquals("零散供应商", supplier.getName());
        assertEquals(ContackType.SUPPLIER.value, supplier.getType().intValue());
        assertEquals(supplier.getId(), new SupplierContackDao(helper).findMiscSupplier().getId());
        Contack customer = helper.getContackDao().queryForId(2L);
        assertEquals("零售客户", customer.getName());
        assertEquals(ContackType.CUSTOMER.value, customer.getType().intValue());

        // A root is a row whose parentId is -1; the seed has exactly one, at level 1.
        List<Assist> roots = helper.getAssistDao().queryForEq("parentId", -1L);
        assertEquals(1, roots.size());
        assertEquals("默认分类", roots.get(0).getName());
        assertEquals(1, roots.get(0).getLevel());

        List<Unit> units = helper.getUnitDao().queryForAll();
        // One unit row per BaseDictionary.units entry; the first row is the 个 that
        // TestShop.product gives every product.
        assertEquals(BaseDictionary.units.length, units.size());
        assertEquals("个", units.get(0).getName());
    }
}
