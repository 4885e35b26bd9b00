package unnamed;

/** Converts font sizes between sp and dp for one font scale (FontScaleConverter). */
public interface FontScaleMapper {
    float convertSpToDp(float sp);

    float convertDpToSp(float dp);
}
