/*
 * Orders strings with the up arrow first, then Latin letters A–Z ignoring case, then all others.
 * Ties inside a group are settled by comparing the upper-cased strings. Subclasses supply compare
 * and delegate to compareLetters.
 */
package com.dornemex.youshang.view.sortview;

import java.util.Comparator;

public abstract class SortLetterComparator<T> implements Comparator<T> {

    /** 是否为字母 */
    private boolean firstIsLetter = false;
    /**
     * Both flags are instance state that each call overwrites.
     */
    private boolean secondIsLetter = false;
    
    /**
     * 字母排序:↑,A-Z,符号
     */
    public final int compareLetters(String str1, String str2){
        // Null returns -1 whichever argument it is, and an empty string makes substring throw.
        if (str1 == null || str2 == null){
            return -1;
        }
        
        if(str1.substring(0, 1).toUpperCase().matches("[A-Z]")){
            firstIsLetter = true;
        }else{
            firstIsLetter = false;
        }
        if(str2.substring(0, 1).toUpperCase().matches("[A-Z]")){
            secondIsLetter = true;
        }else{
            secondIsLetter = false;
        }
        
        if(firstIsLetter && secondIsLetter){
            return str1.toUpperCase().compareTo(str2.toUpperCase());
            
        }else if(!"↑".equals(str1.substring(0, 1)) && !"↑".equals(str2.substring(0, 1))){
            if(!firstIsLetter){
                if(secondIsLetter){
                    return 1;
                }else{
                    return str1.toUpperCase().compareTo(str2.toUpperCase());
                }
            }
            
        }else{
            // One side starts with the arrow. It returns 1 when only the second does, and -1
            // otherwise, including when both do.
            if(!"↑".equals(str1.substring(0, 1))){
                return 1;
            }
        }
        return -1;
    }
    
}
