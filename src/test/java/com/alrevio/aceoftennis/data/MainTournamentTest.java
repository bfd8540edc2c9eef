package com.alrevio.aceoftennis.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The world tour's progress and experience rules. */
@RunWith(RobolectricTestRunner.class)
public class MainTournamentTest
{
	@After
	public void tearDown()
	{
		MainTournament.getInstance().destroy();
	}

	/** Replaying a late game of an earlier stage keeps the best-played stage. */
	@Test
	public void replayingAnEarlierStageKeepsTheBestPlayed()
	{
		MainTournament tournament = MainTournament.getInstance();
		tournament.setPlayedStage(1, 2);
		tournament.setPlayedStage(0, 10);
		assertEquals(1, tournament.getPlayedStage());
		assertEquals(2, tournament.getPlayedGame());
		assertEquals(0, tournament.getLastPlayedStage());
	}

	/** Each round won raises the experience: the fourth round of six gives more than the third and less than the fifth. */
	@Test
	public void experienceGrowsWithEachRoundWon()
	{
		MainTournament tournament = MainTournament.getInstance();
		int third = tournament.getExp(0, 0, 12, 4, 6);
		int fourth = tournament.getExp(0, 0, 12, 3, 6);
		int fifth = tournament.getExp(0, 0, 12, 2, 6);
		assertTrue(third < fourth && fourth < fifth);
	}
}
