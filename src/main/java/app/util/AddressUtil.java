/*
 * Inserts spaces after administrative and street keywords in a Chinese address so its levels read
 * as separate parts, and splits a comma-separated coordinate string into two values.
 * normalizeAddress checks the keywords in a fixed order, and each pass works on the string the
 * previous pass already changed.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class AddressUtil {

    /**
     * Keywords in checking order: country, province, prefecture or state, city, district, county,
     * road, street.
     */
    private static final String[] RANK_KEY = {"国", "省", "州", "市", "区", "县", "路", "街"};

    public static String normalizeAddress(String address) {
        if (address != null && !"".equals(address.trim())) {
            for (int i = 0; i < RANK_KEY.length; i++) {
                // Only the first occurrence of each keyword is examined, and one at position 0 is
                // ignored because index must be above 0.
                int index = address.indexOf(RANK_KEY[i]);
                if (index > 0) {
                    String subStr = address.substring(index - 1, index + 1);
                    // A keyword that forms 地区 or 道路 with the character before it, or 街道 with the
                    // character after it (checked below), gets no space.
                    if (subStr.equals("街道") || subStr.equals("地区") || subStr.equals("道路")) {
                        continue;
                    }

                    if (address.length() >= index + 2) {
                        subStr = address.substring(index, index + 2);
                        if (subStr.equals("街道")) {
                            continue;
                        }
                    }

                    if (RANK_KEY[i].equals("州")) {//州市,州区, 之间不断句
                        boolean spaced = false;
                        if (address.length() >= index + 2) {
                            subStr = address.substring(index, index + 2);
                            if (subStr.equals("州市") || subStr.equals("州区")) {
                                // Trace: 甲省乙州市丙区 becomes 甲省 乙州市 丙区. The space lands after 州市 here,
                                // the later 市 pass finds a space already following, and 区 at the
                                // end gets none.
                                address = address.substring(0, index + 2) + " " + address.substring(index + 2);
                                spaced = true;
                            }
                        }
                        // Otherwise the space goes straight after 州, as for other keywords, unless
                        // 州 ends the string.
                        if (!spaced) {
                            if(address.length() > index + 1){
                                address = address.substring(0, index + 1) + " " + address.substring(index + 1);
                            }
                        }
                    } else {
                        // No space is added when one already follows or the keyword is the last
                        // character.
                        if(address.length() > index + 1 && address.charAt(index + 1) != ' '){
                            address = address.substring(0, index + 1) + " " + address.substring(index + 1);
                        }
                    }
                }
            }
            // trim removes the space the 州 branch adds when 州市 or 州区 ends the string, along with
            // any outer whitespace.
            return address.trim();
        } else {
            // Null, empty or all-whitespace input gives this fixed placeholder text rather than
            // null.
            return "未知地域";
        }
    }

    /**
     * Splits on commas, so "30.5,114.3" gives [30.5, 114.3]. Text with no comma, including an
     * empty string, fills both slots with itself, and parts after the second are dropped.
     */
    public static List<String> splitCoordinates(String latLng) {
        String[] s2 = latLng.split(",");
        List<String> coordinateList = new ArrayList<>();
        if (s2.length == 1) {
            coordinateList.add(latLng);
            coordinateList.add(latLng);
        } else {
            coordinateList.add(s2[0]);
            coordinateList.add(s2[1]);
        }
        return coordinateList;
    }
}
