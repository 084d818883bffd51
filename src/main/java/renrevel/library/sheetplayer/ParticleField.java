package renrevel.library.sheetplayer;

import java.util.ArrayList;

/**
 * A rectangular field of given width and height that holds particles, plus a step function that
 * fades and moves one particle.
 */
public final class ParticleField {
    public int width;
    public int height;

    public final ArrayList<Particle> particles = new ArrayList<Particle>();

    // Advances one particle; returns false once it has faded out or left the field.
    public static final boolean updateParticle(
            ParticleField field, Particle particle, boolean reuse) {

        particle.alpha += particle.alphaStep;

        // Without reuse, a brightening particle is turned to fade out, so it dims until alpha
        // reaches 0 and the method returns false.
        if (!reuse && particle.alphaStep > 0){
            particle.alphaStep = -particle.alphaStep;
        }

        // With reuse, a fading particle bounces once alpha drops below 100; for example, alpha 110
        // with step -20 becomes 90, and the step flips to +20, so the particle pulses instead of
        // vanishing.
        if (particle.alphaStep < 0 && particle.alpha < 100 && reuse) {
            particle.alphaStep = -particle.alphaStep;

        } else if (particle.alpha > 255) {
            particle.alpha = 255;
            particle.alphaStep = -particle.alphaStep;

        } else if (particle.alpha <= 0) {
            particle.alpha = 0;
            particle.alphaStep = -particle.alphaStep;

            if (!reuse) {
                return false;
            }
        }

        // The angle is in radians, with sin driving x and cos driving y; angle 0 moves the
        // particle only along +y, by speed.
        particle.x += particle.speed * (float)Math.sin(particle.angle);
        particle.y += particle.speed * (float)Math.cos(particle.angle);

        boolean oob = false;

        // A particle counts as outside only after its center passes half its size beyond an edge;
        // for example, with size 10 it is outside when x drops below -5.
        if (particle.x < -particle.size / 2) {
            oob = true;
        } else if (particle.x > field.width + particle.size / 2) {
            oob = true;
        } else if (particle.y < -particle.size / 2) {
            oob = true;
        } else if (particle.y > field.height + particle.size / 2) {
            oob = true;
        }

        if (oob) {
            return false;
        }

        return true;
    }
}
