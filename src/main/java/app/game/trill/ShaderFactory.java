/*
 * Builds an Android RuntimeShader from shader source; that class needs API 33.
 */
package app.game.trill;

import android.graphics.RuntimeShader;

public abstract class ShaderFactory {
    public static RuntimeShader createRuntimeShader (String source) {
        return new RuntimeShader(source);
    }
}
