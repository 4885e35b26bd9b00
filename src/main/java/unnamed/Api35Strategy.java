package unnamed;

/** API 35+: the window is always edge to edge and bar colours are ignored, so only the API 30 appearance applies. */
public class Api35Strategy extends Api30Strategy {
}
