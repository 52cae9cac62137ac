/*
 * Holds parser settings with fixed defaults and supports copying them. A clone re-looks up the
 * charset by name and the encoding constant by name, while the final numeric and boolean fields
 * are copied unchanged.
 */
package unnamed;

import java.nio.charset.Charset;

import org.jsoup.helper.DataUtil;
import org.jsoup.nodes.Entities.EscapeMode;

public final class ParserConfig implements Cloneable {

    public final int maxSize;
    public final int step;
    public final int minLevel;
    public final boolean enabled;
    public EscapeMode encoding;
    public Charset charset;

    public ParserConfig() {
        this.enabled = true;
        this.encoding = EscapeMode.base;
        this.minLevel = 1;
        this.maxSize = 30;
        this.step = 1;
        this.charset = DataUtil.UTF_8;
    }

    @Override
    public ParserConfig clone() {
        // super.clone cannot throw here because the class implements Cloneable, so the catch is not
        // reached in practice.
        try {
            ParserConfig clone = (ParserConfig) super.clone();
            String name = this.charset.name();
            clone.charset = Charset.forName(name);
            // valueOf on the constant's own name returns that same constant.
            clone.encoding = EscapeMode.valueOf(this.encoding.name());
            return clone;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

}
