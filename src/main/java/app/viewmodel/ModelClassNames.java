package app.viewmodel;

public abstract class ModelClassNames {
    /**
     * A null class gives null instead of throwing.
     */
    public static final String nameOf(pd.b_2 modelClass) {
        if (modelClass != null) {
            return modelClass.a();
        }
        return null;
    }
}
