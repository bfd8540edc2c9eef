/*
 * Callback receiving a card together with an int event code.
 */
package card;

public interface CardListener {
	public void onCardEvent(Card card, int event);
}
