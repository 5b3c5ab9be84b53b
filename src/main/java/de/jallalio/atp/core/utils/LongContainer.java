/*
 * Wraps a Long so that it sorts numerically but prints its digits in space-separated groups of
 * three. compareTo, equals and hashCode all defer to the wrapped value; only compareTo and
 * toString need it non-null.
 */
package de.jallalio.atp.core.utils;

/**
 * A wrapper class for better presentation of too long values.
 */
public class LongContainer implements Comparable<LongContainer>{
    
    private final Long value;
    
    public LongContainer(Long value) {
        super();
        this.value = value;
    }

    @Override
    public int compareTo(LongContainer o) {
        return this.value.compareTo(o.value);
    }
    
    @Override
    public int hashCode() {
        final int prime = 373;
        int result = 1;
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof LongContainer)) {
            return false;
        }
        LongContainer other = (LongContainer) obj;
        if (value == null) {
            if (other.value != null) {
                return false;
            }
        } else if (!value.equals(other.value)) {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString(){
        return getFormattedValue();
    }
    
    private String getFormattedValue(){
        // the digits alone are grouped; a minus sign goes in front afterwards
        String source = new StringBuffer(value.toString().replace("-", "")).reverse().toString();
        String res = "";
        // Grouping runs over the reversed digits so groups form from the least significant end,
        // and mod counts the leftover leading digits. Example: 1234567 reverses to 7654321, the
        // loop adds "765 432 ", then "1" follows, and reversing gives 1 234 567.
        int mod = source.length() % 3;
        int len = source.length() - mod;
        int i;
        for (i = 0; i < len; i+=3){
            res +=(source.substring(i, i+3) + " ");
        }
        if (mod > 0){
            res += source.substring(i, i + mod);
            res = new StringBuffer(res).reverse().toString();
        } else {
            res = new StringBuffer(res).reverse().toString();
            // Without leftovers the reversed text begins with the last separator, which is dropped
            // here: 123456 yields " 123 456", then "123 456".
            res =  res.substring(1);
        }
        return value < 0 ? "-" + res : res;
    }
}
