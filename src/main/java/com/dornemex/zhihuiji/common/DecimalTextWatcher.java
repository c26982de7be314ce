package com.dornemex.zhihuiji.common;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Limits an input to at most two digits after the decimal point and, optionally, a maximum number
 * of digits. Edits that break a limit are undone.
 */
public class DecimalTextWatcher implements TextWatcher {

    private int lastStart = 0;
    private int lastBefore = 0;
    private int lastCount = 0;
    private boolean decimalLimited = false;
    private int maxLength = -1;// -1表示不约束 大于0的值表示约束
    // Text before the latest edit, not counting the removal of a leading point.
    private String lastText = "";
    private boolean stripping = false;

    public void onChangeDone() {
    };

    public DecimalTextWatcher(boolean decimalLimited, int maxLength) {
        this.decimalLimited = decimalLimited;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!stripping) {
            lastText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Remembers the latest edit so afterTextChanged can undo it.
        lastStart = start;
        lastBefore = before;
        lastCount = count;
    }

    /**
     * Only a pure insertion or a pure deletion is undone; a replacement, with both counts
     * non-zero, is left as it is.
     */
    private void revertChange(Editable s) {
        if (lastBefore == 0) { // 新增
            s.delete(lastStart, lastStart + lastCount);
        } else if (lastCount == 0) { // 删除
            s.replace(0, s.length(), lastText);
        }
        lastCount = 0;
        lastBefore = 0;
        lastStart = 0;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 去掉开头的小数点
        if (s.toString().startsWith(".")) {
            // Changing the text here fires the watcher again, with the new edit recorded.
            stripping = true;
            s.delete(0, 1);
            stripping = false;
        }
        // 约束小数点位数
        if (decimalLimited) {
            String limitStr = s.toString();
            // "12.345" has its point at index 2 and length 6, and 2 < 3 makes it invalid; "12.34"
            // (2 >= 2) is valid.
            boolean limitValid = limitStr.indexOf(".") == -1 || (limitStr.indexOf(".") >= limitStr.length() - 3);
            if (!limitValid) {
                revertChange(s);
            }
        }
        // 约束数字位数
        if (maxLength != -1) {
            String maxStr = s.toString();
            // Points and minus signs are not counted, so "-12.5" counts as 3 digits.
            maxStr = maxStr.replace(".", "");
            maxStr = maxStr.replace("-", "");
            boolean maxValid = maxStr.length() <= maxLength;
            if (!maxValid) {
                revertChange(s);
            }
        }

        // Runs after every change, including one that was just undone. A number still being typed,
        // such as a lone minus sign, leaves the other fields as they are.
        try {
            onChangeDone();
        } catch (NumberFormatException e) {
        }
    }

}
