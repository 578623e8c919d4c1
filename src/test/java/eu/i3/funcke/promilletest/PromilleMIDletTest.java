/*
 * Runs the MIDlet inside MicroEmulator's headless host and walks its screens as a user would.
 * Tests find the current Displayable through MIDletBridge, fire commands by their label and poll
 * until the expected screen class is shown. Screens are matched by simple class name. Pages go in
 * order: intro, disclaimer, gender, a weight NumberForm, HourForm, three drink NumberForms, then
 * ResultForm. Results are read from the result screen's private text fields by reflection.
 */
package eu.i3.funcke.promilletest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

/**
 * Drives the MIDlet as MicroEmulator's headless host runs it: each test starts it anew.
 */
public class PromilleMIDletTest {

    @Before
    public void start() throws Exception {
        Headless.main(new String[] {PromilleMIDlet.class.getName()});
        // Waiting for the IntroForm makes sure a display exists before a test touches it;
        // exitEndsTheMIDlet calls this again to relaunch.
        waitFor("IntroForm", null);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private static Displayable current() {
        // The display can be null while the host is still starting, so polling callers get null
        // instead of an exception.
        DisplayAccess display = display();
        return display == null ? null : display.getCurrent();
    }

    /** Waits until a screen other than before, of the named class, is current and returns it. */
    private static Displayable waitFor(String className, Displayable before) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, then fails and names the screen
        // actually shown.
        for (int i = 0; i < 100; i++) {
            Displayable d = current();
            // Comparing with before keeps a screen of the same class, such as one NumberForm after
            // another, from passing as the new screen.
            if (d != null && d != before && d.getClass().getSimpleName().equals(className)) {
                return d;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("expected " + className + " but showing " + current());
    }

    private static String[] labels() {
        // Labels come in the order the emulator holds the commands, which the array assertions
        // rely on.
        Vector commands = display().getCurrentUI().getCommandsUI();
        String[] labels = new String[commands.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = ((CommandUI) commands.elementAt(i)).getCommand().getLabel();
        }
        return labels;
    }

    /** Fires the current screen's command with the given label and waits for the next screen. */
    private static Displayable command(String label, String nextClassName) throws InterruptedException {
        Vector commands = display().getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command c = ((CommandUI) commands.elementAt(i)).getCommand();
            // The first matching label wins. The current screen is saved before firing so waitFor
            // can tell it from the next one.
            if (c.getLabel().equals(label)) {
                Displayable before = current();
                display().commandAction(c, before);
                return waitFor(nextClassName, before);
            }
        }
        throw new AssertionError("no command " + label);
    }

    private static Form begin() throws InterruptedException {
        Displayable intro = current();
        // The intro is a Canvas, so it is left by pressing the key the device maps to FIRE, not by
        // a command.
        display().keyPressed(((Canvas) intro).getKeyCode(Canvas.FIRE));
        return (Form) waitFor("DisclaimerForm", intro);
    }

    private static TextField field(Displayable form, int i) {
        // The index is the item's position in the form: item 0 on weight and drink pages, items 0
        // and 1 on the hour page.
        return (TextField) ((Form) form).get(i);
    }

    private static void paint() {
        // Paints the current screen into a 176 by 220 off-screen image; this only shows that
        // painting throws nothing.
        display().paint(Image.createImage(176, 220).getGraphics());
    }

    /** From the gender page, fills every page in turn and returns the result screen. */
    private static Displayable result(boolean male, String weight, String hours, String minutes,
            String distilled, String heavyBeer, String beerWine) throws InterruptedException {
        ((ChoiceGroup) ((Form) current()).get(0)).setSelectedIndex(male ? 0 : 1, true);
        // Gender index 0 is male and is set on the current page first. Each value is then set on
        // its page before Напред leaves it.
        field(command("Напред", "NumberForm"), 0).setString(weight);
        Displayable hourForm = command("Напред", "HourForm");
        field(hourForm, 0).setString(hours);
        field(hourForm, 1).setString(minutes);
        field(command("Напред", "NumberForm"), 0).setString(distilled);
        field(command("Напред", "NumberForm"), 0).setString(heavyBeer);
        field(command("Напред", "NumberForm"), 0).setString(beerWine);
        return command("Напред", "ResultForm");
    }

    private static String text(Displayable resultForm, String name) throws Exception {
        // Fields are looked up by name, so renaming promilleText or hourText in the result screen
        // breaks these tests.
        java.lang.reflect.Field f = resultForm.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(resultForm);
    }

    private static void assertResult(String promille, String hours, Displayable resultForm) throws Exception {
        // Values are compared as displayed text, with a comma decimal separator and hours:minutes.
        assertEquals(promille, text(resultForm, "promilleText"));
        assertEquals(hours, text(resultForm, "hourText"));
    }

    @Test
    public void startShowsAndPaintsIntro() {
        assertEquals("IntroForm", current().getClass().getSimpleName());
        paint();
    }

    @Test
    public void fireLeadsToDisclaimer() throws Exception {
        Form disclaimer = begin();
        // Exact labels, in order, of the disclaimer's two commands.
        assertEquals("[Напред, Изход]", java.util.Arrays.toString(labels()));
        assertTrue(((StringItem) disclaimer.get(0)).getText().length() > 0);
        assertNotNull(((ImageItem) disclaimer.get(1)).getImage());
    }

    @Test
    public void nextAndBackStepThroughPagesKeepingValues() throws Exception {
        begin();
        command("Напред", "GenderForm");
        Displayable weight = command("Напред", "NumberForm");
        // Pages are told apart by field label, since the weight and drink pages share the
        // NumberForm class.
        assertEquals("Тегло (кг).", field(weight, 0).getLabel());
        field(weight, 0).setString("80");
        command("Напред", "HourForm");
        assertEquals("Брой чаши коктейл - Брийзър - концентрат (50 мл):",
                field(command("Напред", "NumberForm"), 0).getLabel());
        assertEquals("Брой високоалкохолни бири (330 мл, от 5% до 9%):",
                field(command("Напред", "NumberForm"), 0).getLabel());
        Displayable beerWine = command("Напред", "NumberForm");
        assertEquals("Брой бири (500 мл) - чаши вино (250 мл) - други:", field(beerWine, 0).getLabel());
        // Stepping back through the same pages must keep the weight typed earlier, checked once
        // the weight page shows again.
        command("Назад", "NumberForm");
        command("Назад", "NumberForm");
        command("Назад", "HourForm");
        assertEquals("80", field(command("Назад", "NumberForm"), 0).getString());
        command("Назад", "GenderForm");
        command("Назад", "DisclaimerForm");
    }

    @Test
    public void lastPageShowsComputedResult() throws Exception {
        begin();
        command("Напред", "GenderForm");
        // All fields empty must give zero results, so empty text counts as no value.
        assertResult("0,00", "0:00", result(true, "", "", "", "", "", ""));
        // The result screen offers exit and restart in place of next and back.
        assertEquals("[Изход, Отново]", java.util.Arrays.toString(labels()));
        paint();
        command("Отново", "GenderForm");
        // Male, 80 kg, first drink 1:30 back, two of each drink: expected 2,14 and 11:36.
        assertResult("2,14", "11:36", result(true, "80", "1", "30", "2", "2", "2"));
        command("Отново", "GenderForm");
        // Female, 60 kg, one distilled drink, time fields left empty.
        assertResult("0,52", "0:49", result(false, "60", "", "", "1", "", ""));
    }

    @Test
    public void restartClearsTimeAndDrinksOnly() throws Exception {
        begin();
        command("Напред", "GenderForm");
        result(false, "80", "1", "30", "2", "2", "2");
        // After Отново the gender choice is cleared and the weight kept, while time and drink
        // fields are empty.
        Form gender = (Form) command("Отново", "GenderForm");
        assertFalse(((ChoiceGroup) gender.get(0)).isSelected(0));
        assertEquals("80", field(command("Напред", "NumberForm"), 0).getString());
        Displayable hourForm = command("Напред", "HourForm");
        assertEquals("", field(hourForm, 0).getString());
        assertEquals("", field(hourForm, 1).getString());
        // The three drink pages follow the hour page.
        for (int i = 0; i < 3; i++) {
            assertEquals("", field(command("Напред", "NumberForm"), 0).getString());
        }
    }

    @Test
    public void exitEndsTheMIDlet() throws Exception {
        begin();
        // Exit leaves the host showing a List, taken here as the MIDlet having ended.
        command("Изход", "List");

        // A second launch checks that exit also works from the result screen.
        start();
        begin();
        command("Напред", "GenderForm");
        result(true, "80", "", "", "1", "", "");
        command("Изход", "List");
    }
}
