/*
 * Particle predicate returning the opposite of ParticleField.updateParticle for the stored
 * selector and invert flag.
 */
package renrevel.library.sheetplayer

internal class NegatedFilter(
    private val selector: ParticleField,
    private val invert: Boolean
) : (Particle) -> Boolean {
    override fun invoke(particle: Particle): Boolean {
        return !ParticleField.updateParticle(selector, particle, invert)
    }
}
