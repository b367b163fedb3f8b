package app.res3;

import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import z1.ImageVector;

public abstract class VectorResourceInflater {
    /**
     * Builds the vector and stores the caller's config flags in the entry together with those
     * recorded by the reader.
     */
    public static final ResourceCache.ImageVectorEntry inflate(Resources.Theme theme, Resources resources, XmlResourceParser xmlResourceParser, int i2) {
        try {
            AttributeSet attributeSetAsAttributeSet = Xml.asAttributeSet(xmlResourceParser);
            a2.a_2 vectorXmlReader = new a2.a_2(xmlResourceParser, 0, 2, null);
            ImageVector.Builder builderA = a2.c_2.a(vectorXmlReader, resources, theme, attributeSetAsAttributeSet);
            int iG = 0;
            // iG is passed into each step and replaced by its result, so every element sees the
            // state left by the one before.
            while (!a2.c_2.d(xmlResourceParser)) {
                iG = a2.c_2.g(vectorXmlReader, resources, attributeSetAsAttributeSet, theme, builderA, iG);
                xmlResourceParser.next();
            }
            // OR keeps both flag sets, so the cache entry becomes stale when either set of
            // configuration bits changes.
            int configFlags = vectorXmlReader.a() | i2;
            return new ResourceCache.ImageVectorEntry(builderA.build(), configFlags);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked parser exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is erased, so the original throwable leaves unchanged; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
