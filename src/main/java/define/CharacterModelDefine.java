/*
 * Empty interface that declares no constants and no methods for its implementers.
 */
package define;

public interface CharacterModelDefine {
}
