package lang;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/**
 * Turns simplified Chinese place names into traditional characters for traditional-Chinese users,
 * with the OpenCC conversion tables (opencc4j). One shared instance.
 */
public class ChineseConverter {
    private static ChineseConverter instance;

    public static synchronized ChineseConverter getInstance() {
        if (instance == null) {
            instance = new ChineseConverter();
        }
        return instance;
    }

    /**
     * Callers catch IOException because the tables are read on first use; a null text stays null.
     */
    public String convert(String text) throws IOException {
        if (text == null) {
            return null;
        }
        return ZhConverterUtil.toTraditional(text);
    }
}
