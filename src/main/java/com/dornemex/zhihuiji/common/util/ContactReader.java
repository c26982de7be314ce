/*
 * Reads the display name and one phone number of a picked contact. The row behind the given URI
 * supplies the id, name and has-phone flag. Only when that flag is "1" is the phone table queried
 * by contact id. The number then has spaces removed and a leading +86 stripped.
 */
package com.dornemex.zhihuiji.common.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * 系统联系人读取工具
 */
public final class ContactReader {

	/**
	 * 用于选择联系人后返回“数据URI”进行查询，返回联系人姓名和电话号码
	 * 
	 * @return 字符串数组的内容参照： 0：联系人姓名 1：联系人电话号码
	 */
	public static String[] getContactNameAndPhone(Context context, Uri contactData) {
		Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);
		String[] result;
		if (cursor.moveToFirst()) {
			String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
			String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
			String phoneNumber = null;
			String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
			// HAS_PHONE_NUMBER is read as a string: "1" becomes true and any other value becomes
			// false.
			boolean hasNumber = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
			if (hasNumber) {
				Cursor numberCursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
					ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
				// Only the first matching row is used, so a contact with several numbers yields
				// one of them, in the provider's order.
				if (numberCursor.moveToFirst()) {
					phoneNumber = numberCursor.getString(numberCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
				}
				numberCursor.close();
			}
			//处理电话号码的格式
			if (phoneNumber != null) {
				// Example: "+86 139 1234 5678" becomes "+8613912345678" and then "13912345678".
				phoneNumber = phoneNumber.replace(" ", "");
				if (phoneNumber.startsWith("+86")) {
					phoneNumber = phoneNumber.substring(3);
				}
			}
			result = new String[] {name, phoneNumber};
		} else {
			// With no contact row, both entries of the array are null.
			result = new String[2];
		}
		cursor.close();
		return result;
	}
}
