/**
 * Character stats stored as shorts, all starting at zero.
 */
public class Stats {
    short hp=0;
    short mp=0;
    short atk=0;
    short def=0;
    short agi=0;
    short luck=0;
    short exp=0;
    short gold=0;
    short level=0;
}
