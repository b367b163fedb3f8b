/*
 * Turns a vector drawable XML stream into an ImageVectorEntry for ResourceCache. It wraps the
 * parser both as an AttributeSet and as an AndroidVectorParser, then creates an ImageVector
 * builder from the root element. It then walks the document node by node until the parser reports
 * its end, and finally records the configuration bits the parsed attributes depended on. Any
 * failure, including checked parser exceptions, propagates unchanged through rethrow.
 */
package app.res3;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import androidx.compose.ui.graphics.vector.ImageVector;

public abstract class VectorResourceInflater {
    public static final ResourceCache.ImageVectorEntry inflate(Resources.Theme theme, Resources resources, XmlResourceParser xmlResourceParser, int i2) {
        try {
            AttributeSet attributeSetAsAttributeSet = Xml.asAttributeSet(xmlResourceParser);
            androidx.compose.ui.graphics.vector.compat.AndroidVectorParser vectorXmlReader = new androidx.compose.ui.graphics.vector.compat.AndroidVectorParser(xmlResourceParser, 0);
            ImageVector.Builder builderA = androidx.compose.ui.graphics.vector.compat.XmlVectorParser_androidKt.createVectorImageBuilder(vectorXmlReader, resources, theme, attributeSetAsAttributeSet);
            int iG = 0;
            // Each parseCurrentVectorNode call returns an int that is fed into the next call,
            // carrying parse state between nodes. The parser must be advanced with next after
            // every node, or the loop would never reach the end.
            while (!androidx.compose.ui.graphics.vector.compat.XmlVectorParser_androidKt.isAtEnd(xmlResourceParser)) {
                iG = androidx.compose.ui.graphics.vector.compat.XmlVectorParser_androidKt.parseCurrentVectorNode(vectorXmlReader, resources, attributeSetAsAttributeSet, theme, builderA, iG);
                xmlResourceParser.next();
            }
            // Merges the flags collected by the parser with the caller's i2 bits;
            // ResourceCache.clearStale later tests these flags against configuration changes. For
            // example, parser flags 0x4 and i2 0x1 yield 0x5.
            int configFlags = vectorXmlReader.getConfig() | i2;
            return new ResourceCache.ImageVectorEntry(builderA.build(), configFlags);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
