/*
 * Produces the next serial number by keeping a 13-character prefix and adding one to the numeric
 * tail, padded to at least three digits.
 */
package com.dornemex.zhihuiji.common.util;

/**
 * 单号生成工具类
 */
public final class SerialNumberUtils {

    /**
     * 获取商品单号或单据编号的下一号，如：<br>
     *  当传入“ARK1234567891002”，则返回“ARK1234567891003”<br>
     * 
     * @param serialNumber
     *        前13位为前缀，其余为序号
     */
    public static String increment(String serialNumber) {
        String code = serialNumber.substring(0, 13);
        // The prefix is taken from the string itself, so indexOf finds it at 0 and the tail always
        // starts at index 13. A string shorter than 13 characters throws.
        int index = serialNumber.indexOf(code);
        String sequenceStr = serialNumber.substring(index + code.length());
        int sequenceNumber = Integer.valueOf(sequenceStr);
        // Example: tail "002" gives "003", "099" gives "100", and "999" gives "1000". The tail
        // must be all digits, or Integer.valueOf throws.
        if (sequenceNumber + 1 < 10) {
            code += "00" + (sequenceNumber + 1);
        } else if (sequenceNumber + 1 < 100) {
            code += "0" + (sequenceNumber + 1);
        } else {
            code += "" + (sequenceNumber + 1);
        }
        return code;
    }

}
