/*
 * Checks that purchase bill numbers and backup file names carry today's date and a three-digit
 * count that rises within the day. Purchase numbers come from InvPuBiz through TestShop. Backup
 * names come from BackupInfoStore on the separate system database, which this test opens itself
 * and closes at the end.
 */
package com.dornemex.zhihuiji.business.core;

import static com.dornemex.zhihuiji.business.TestShop.day;
import static org.junit.Assert.assertEquals;

import com.dornemex.zhihuiji.business.TestShop;
import com.dornemex.zhihuiji.business.backup.BackupInfoStore;
import com.dornemex.zhihuiji.business.base.SystemDatabaseHelper;
import com.dornemex.zhihuiji.model.backup.BackupInfo;
import com.dornemex.zhihuiji.model.backup.BackupMode;
import com.dornemex.zhihuiji.model.contack.Contack;
import com.dornemex.zhihuiji.model.contack.ContackType;
import com.dornemex.zhihuiji.model.inventory.Inventory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DocNumberGeneratorTest {
    private final TestShop shop = new TestShop();

    @After
    public void tearDown() {
        shop.release();
    }

    @Test
    public void purchaseAndBackupNumbersCountUpWithinTheirPeriod() {
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Contack supplier = shop.contack("甲供应商", ContackType.SUPPLIER.value);
        Inventory tea = shop.product("绿茶", "0", "0");
        // Each purchase is saved before the next number is drawn, so the second draw sees the
        // first and gets 002.
        assertEquals("JHD-" + today + "-001", shop.purchase(supplier, tea, "1", "1", "1", day(0)).getBillNo());
        assertEquals("JHD-" + today + "-002", shop.purchase(supplier, tea, "1", "1", "1", day(0)).getBillNo());

        SystemDatabaseHelper system = new SystemDatabaseHelper(RuntimeEnvironment.getApplication());
        BackupInfoStore store = new BackupInfoStore(system);
        // No backup recorded yet, so the count starts at 001.
        String first = store.nextBackupName(BackupMode.SD);
        assertEquals("SD-" + today + "-001", first);
        BackupInfo info = new BackupInfo();
        info.setBackupMode(BackupMode.SD.toString());
        info.setFilename(first);
        info.setCreateDate(new Date());
        // The backup must be recorded before the next name is drawn; the count comes from stored
        // backups.
        store.addBackup(info);
        // The count spans modes: after one SD backup, the first ZD name of the day is 002, not
        // 001.
        assertEquals("ZD-" + today + "-002", store.nextBackupName(BackupMode.ZD));
        system.close();
    }
}
