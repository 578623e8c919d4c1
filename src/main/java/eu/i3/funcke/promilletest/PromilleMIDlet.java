/*
 * Drives a step-by-step input wizard on a MIDP device: an intro canvas, then a fixed sequence of
 * form pages, then a result screen. Getters build screens and commands lazily and cache them in
 * fields, so each command is a single instance that commandAction identifies by reference.
 * pageIndex tracks the page on screen. Next advances it, and on the last page doResult copies
 * every form value into the shared Calculator, runs it and shows the ResultForm. Restart clears
 * the hour and drink inputs but keeps gender and weight, then returns to the gender page.
 */
package eu.i3.funcke.promilletest;

import eu.i3.funcke.promilletest.ui.DisclaimerForm;
import eu.i3.funcke.promilletest.ui.GenderForm;
import eu.i3.funcke.promilletest.ui.HourForm;
import eu.i3.funcke.promilletest.ui.IntroForm;
import eu.i3.funcke.promilletest.ui.NumberForm;
import eu.i3.funcke.promilletest.ui.ResultForm;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class PromilleMIDlet extends MIDlet implements CommandListener {

    /**
     * Wizard order, built once by getPages; pageIndex indexes into it.
     */
    private Displayable[] pages;
    /**
     * Only selectPage updates this, so showing the intro or result screen leaves it unchanged.
     */
    private int pageIndex = 0;

    private IntroForm introForm;
    private GenderForm genderForm;
    private Command exitCommand;
    private Command nextCommand;
    private DisclaimerForm disclaimerForm;
    private NumberForm weightForm;
    private HourForm hourForm;
    private NumberForm heavyBeerForm;
    private NumberForm beerWineForm;
    private NumberForm distilledForm;
    private ResultForm resultForm;
    private Command startCommand;
    private Calculator calculator;
    private Command restartCommand;
    private Command previousCommand;

    /**
     * Ignores unconditional and always ends the app through notifyDestroyed.
     */
    protected void destroyApp(boolean unconditional) {
        exit();
    }

    private void exit() {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    /**
     * The MIDP lifecycle also calls this on resume after a pause, and each call shows the intro
     * screen.
     */
    protected void startApp() {
        setCurrent(getIntroForm());
    }

    private void selectPage(int i) {
        // getPages builds the pages on first use; the index is updated after the display switch.
        setCurrent(getPages()[i]);
        pageIndex = i;
    }

    private void setCurrent(Displayable displayable) {
        Display.getDisplay(this).setCurrent(displayable);
    }
    
    private String getTitle() {
        return "Моят мобилен дрегер";
    }

    /**
     * The start command is handed to the intro canvas instead of being added to it, so the
     * canvas's own FIRE key handling triggers it.
     */
    private IntroForm getIntroForm() {
        if (introForm == null) {
            introForm = new IntroForm(getTitle());
            introForm.setStartCommand(getStartCommand());
            introForm.setCommandListener(this);

        }
        return introForm;
    }

    private DisclaimerForm getDisclaimerForm() {
        if (disclaimerForm == null) {
            disclaimerForm = new DisclaimerForm(getTitle());
        }
        return disclaimerForm;
    }

    private GenderForm getGenderForm() {
        if (genderForm == null) {
            genderForm = new GenderForm(getTitle());
        }
        return genderForm;
    }

    private NumberForm getWeightForm() {
        if (weightForm == null) {
            weightForm = new NumberForm(getTitle(), "Тегло (кг).");
        }
        return weightForm;
    }

    private HourForm getHourForm() {
        if (hourForm == null) {
            hourForm = new HourForm(getTitle());
        }
        return hourForm;
    }

    private NumberForm getHeavyBeerForm() {
        if (heavyBeerForm == null) {
            heavyBeerForm = new NumberForm(getTitle(), "Брой високоалкохолни бири (330 мл, от 5% до 9%):");
        }
        return heavyBeerForm;
    }

    private NumberForm getBeerWineForm() {
        if (beerWineForm == null) {
            beerWineForm = new NumberForm(getTitle(), "Брой бири (500 мл) - чаши вино (250 мл) - други:");
        }
        return beerWineForm;
    }

    private NumberForm getDistilledForm() {
        if (distilledForm == null) {
            distilledForm = new NumberForm(getTitle(), "Брой чаши коктейл - Брийзър - концентрат (50 мл):");
        }
        return distilledForm;
    }

    private ResultForm getResultForm() {
        if (resultForm == null) {
            // Unlike the wizard pages, the result screen carries only exit and restart, with no
            // next or back.
            resultForm = new ResultForm();
            resultForm.addCommand(getExitCommand());
            resultForm.addCommand(getRestartCommand());
            resultForm.setCommandListener(this);
        }
        return resultForm;
    }

    private Command getStartCommand() {
        if (startCommand == null) {
            startCommand = new Command("Начало", Command.OK, 0);
        }
        return startCommand;
    }

    private Command getRestartCommand() {
        if (restartCommand == null) {
            restartCommand = new Command("Отново", Command.SCREEN, 0);
        }
        return restartCommand;
    }

    private Command getNextCommand() {
        if (nextCommand == null) {
            nextCommand = new Command("Напред", Command.OK, 0);
        }
        return nextCommand;
    }

    private Command getPreviousCommand() {
        if (previousCommand == null) {
            previousCommand = new Command("Назад", Command.BACK, 0);
        }
        return previousCommand;
    }

    private Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command("Изход", Command.EXIT, 0);
        }
        return exitCommand;
    }

    private Displayable[] getPages() {
        if (pages == null) {
            // This is the wizard order; doResult reads each form through its getter, not by
            // position, so reordering changes only the sequence shown.
            pages = new Displayable[] {
                getDisclaimerForm(),
                    getGenderForm(),
                    getWeightForm(),
                    getHourForm(),
                    getDistilledForm(),
                    getHeavyBeerForm(),
                    getBeerWineForm()
            };
            for (int i = 0; i < pages.length; i++) {
                Displayable page = pages[i];
                page.addCommand(getNextCommand());
                // The first page, the disclaimer, gets exit instead of back because there is no
                // earlier page.
                if (i==0) {
                    page.addCommand(getExitCommand());
                } else {
                    page.addCommand(getPreviousCommand());
                }
                page.setCommandListener(this);
            }
        }
        return pages;
    }

    public void commandAction(Command c, Displayable d) {
        // These are separate ifs, not else-if, but each command is a distinct object, so at most
        // one branch runs per event.
        if (getStartCommand() == c) {
            selectPage(0);
        }
        if (getRestartCommand() == c) {
            reset();
            selectPage(1);
        }
        if (getNextCommand() == c) {
            // pages is non-null here because the next command is attached only inside getPages; on
            // the last page, index 6, Next computes the result instead of moving on.
            if (pageIndex<pages.length-1) {
                selectPage(pageIndex+1);
            } else {
                doResult();
            }
        }
        if (getPreviousCommand() == c) {
            // Keeps the index from going below 0.
            if (pageIndex > 0) {
                selectPage(pageIndex-1);
            }
        }
        if (getExitCommand() == c) {
            exit();
        }
    }

    /**
     * Gender and weight are left as entered, so a restart asks again only for the time and drinks.
     */
    private void reset() {
        getHourForm().reset();
        getDistilledForm().reset();
        getHeavyBeerForm().reset();
        getBeerWineForm().reset();
    }

    private void doResult() {
        // The Calculator instance is reused, but every setter runs again before calculate, so no
        // input carries over from an earlier run.
        Calculator c = getCalculator();
        c.setMale(getGenderForm().isMale());
        c.setWeight(getWeightForm().getNumber());
        c.setFirstDrinkHours(getHourForm().getHours());
        c.setFirstDrinkMinutes(getHourForm().getMinutes());
        c.setDistilled(getDistilledForm().getNumber());
        c.setHeavyBeer(getHeavyBeerForm().getNumber());
        c.setBeerWine(getBeerWineForm().getNumber());
        c.calculate();
        // The results go into the cached form before it becomes the current screen.
        ResultForm result = getResultForm();
        result.setHours100(c.getResHours100());
        result.setPromillage100(c.getResPromillage100());
        setCurrent(result);
    }

    private Calculator getCalculator() {
        if (calculator==null) {
            calculator = new Calculator();
        }
        return calculator;
    }

}
