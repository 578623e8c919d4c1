/*
 * Estimates a blood alcohol level and the time until it falls to zero from drink counts, body
 * weight, sex and time since the first drink, working only in integer hundredths. Callers set
 * every input through the setters, call calculate, then read the two results. Until calculate
 * runs, both getters return 0, and unset inputs count as 0 or female.
 */
package eu.i3.funcke.promilletest;

public class Calculator {

    private boolean male;
    private int distilled;
    private int heavyBeer;
    private int beerWine;
    private int weight;
    private int firstDrinkHours;
    private int firstDrinkMinutes;
    /**
     * Hours left, in hundredths of an hour like time100, clamped to 0..2400.
     */
    private int resHours100;
    /**
     * Promille level in hundredths, clamped to 0..1000, that is 0.00 to 10.00.
     */
    private int resPromillage100;

    public void calculate() {
        // Drink counts are capped at 40 by the setters, so alcohol stays at most 40*64 = 2560 and
        // 1000000*alcohol would overflow int, so that product is taken as long.
        int alcohol = distilled*17 + heavyBeer*25 + beerWine*22;
        
        if (alcohol>0) {
            // Elapsed time in hundredths of an hour, e.g. 1 h 30 min gives 100 + 3000/60 = 150.
            int time100 = 100 * firstDrinkHours + (100*firstDrinkMinutes)/60;
            
            int initialResult;
            if (male) {
                // Long division, then a cast back to int; e.g. male, 80 kg, two beer/wine units
                // gives alcohol 44 and 44000000/557380 = 78, i.e. 0.78 promille.
                initialResult = (int)((1000000L*alcohol)/(174500+(4786*weight)));
            } else { // female
                initialResult = (int)((1000000L*alcohol)/(180750+(3186*weight)));
            }
            
            // Works in whole half-hour steps: for time100 150, 150/50 = 3 and 15*2/2 = 15 is
            // subtracted.
            int elimination100 = 15 * (time100/50 - 1) / 2;
            resPromillage100 = initialResult - elimination100;
            resPromillage100 = Math.min(Math.max(resPromillage100,0), 1000);

            // With initialResult 78 and time100 150: (7800-3250)/15 = 303, minus 150 gives 153,
            // about 1.5 hours.
            resHours100 = ((100*initialResult-3250)/15) - time100;
            resHours100 = Math.min(Math.max(resHours100,0), 2400);
        } else { // (alcohol<=0)
            resPromillage100 = 0;
            resHours100 = 0;
        }
    }

    public int getResHours100() {
        return resHours100;
    }

    public int getResPromillage100() {
        return resPromillage100;
    }

    public void setMale(boolean male) {
        this.male = male;
    }
    
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setFirstDrinkHours(int firstDrinkHours) {
        this.firstDrinkHours = firstDrinkHours;
    }

    public void setFirstDrinkMinutes(int firstDrinkMinutes) {
        this.firstDrinkMinutes = firstDrinkMinutes;
    }

    public void setDistilled(int distilled) {
        this.distilled = cut(distilled);
    }

    public void setHeavyBeer(int heavyBeer) {
        this.heavyBeer = cut(heavyBeer);
    }

    public void setBeerWine(int beerWine) {
        this.beerWine = cut(beerWine);
    }

    /**
     * Only the upper bound is applied; values below 40, negatives included, pass unchanged.
     */
    private int cut(int val) {
        return Math.min(val, 40);
    }
    
    

}
