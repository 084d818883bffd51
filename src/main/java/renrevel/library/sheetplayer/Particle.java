package renrevel.library.sheetplayer;

/**
 * Mutable state of one particle: position, size, opacity with its per-step change, direction and
 * speed.
 */
public final class Particle {
    public float x;
    public float y;
    public float size;
    public float alpha;
    public float alphaStep;
    public float angle;
    public float speed;
}
