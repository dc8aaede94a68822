package lang;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.io.IOException;

/** Converts simplified Chinese text to traditional Chinese, for users in traditional regions. */
public class ChineseConverter {
    private static final ChineseConverter instance = new ChineseConverter();

    public static ChineseConverter getInstance() {
        return instance;
    }

    /** Null stays null. The dictionaries ship inside the converter library. */
    public String convert(String text) throws IOException {
        if (text == null) {
            return null;
        }
        return ZhConverterUtil.toTraditional(text);
    }
}
