/*
 * A card type that adds nothing to SpecialCardBase and inherits everything.
 */
package unnamed;

public class SpecialCard extends SpecialCardBase {
}
