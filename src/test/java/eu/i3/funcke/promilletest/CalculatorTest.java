/*
 * Checks the Calculator's two integer results for a male at given weights, times and drink counts.
 * One helper sets every input and runs calculate(), and another compares both results.
 */
package eu.i3.funcke.promilletest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalculatorTest {

    /**
     * The male flag is always true, so these cases cover only that branch. calculate() runs after
     * all setters and before any getter is read.
     */
    private static Calculator calculate(int weight, int hours, int minutes, int distilled, int heavyBeer, int beerWine) {
        Calculator c = new Calculator();
        c.setMale(true);
        c.setWeight(weight);
        c.setFirstDrinkHours(hours);
        c.setFirstDrinkMinutes(minutes);
        c.setDistilled(distilled);
        c.setHeavyBeer(heavyBeer);
        c.setBeerWine(beerWine);
        c.calculate();
        return c;
    }

    private static void assertResult(int promillage100, int hours100, Calculator c) {
        assertEquals(promillage100, c.getResPromillage100());
        assertEquals(hours100, c.getResHours100());
    }

    @Test
    public void resultsAreClampedAtBothEnds() {
        // One distilled drink with the first drink ten hours back must give zero for both results.
        assertResult(0, 0, calculate(80, 10, 0, 1, 0, 0));
        // 40 of each drink once overflowed int and showed 0.
        assertResult(1000, 2400, calculate(80, 1, 30, 40, 40, 40));
    }

    @Test
    public void drinksAreCappedAtForty() {
        // Distilled counts of 40 and 100 must give equal results, so the test compares the two
        // runs rather than fixed numbers.
        Calculator capped = calculate(999, 0, 0, 40, 0, 0);
        assertResult(capped.getResPromillage100(), capped.getResHours100(), calculate(999, 0, 0, 100, 0, 0));
    }

    @Test
    public void noAlcoholGivesZero() {
        assertResult(0, 0, calculate(80, 0, 0, 0, 0, 0));
    }
}
