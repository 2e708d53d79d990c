/**
 * Fixed description of a unit: its id, kind, position and size, plus cost, power, speed, life,
 * reward, level, rate, range and cooldown. The full constructor narrows every int to short, so
 * 40000, for example, is stored as -25536; the empty constructor leaves every field at zero.
 */
public class UnitDef {
    short id, kind ,x,y, w, h, cost,power, speed,life,reward, level, rate, range, cooldown;

    public UnitDef() {

    }

    public UnitDef(int id, int kind, int x, int y, int w, int h, int cost, int power, int speed, int life, int reward,
                   int level, int rate, int range, int cooldown) {
        this.id = (short) id;
        this.kind = (short) kind;
        this.x = (short) x;
        this.y =(short) y;

        this.w = (short) w;
        this.h = (short) h;
        this.cost = (short) cost;
        this.power = (short) power;
        this.speed =(short) speed;
        this.life = (short) life;
        this.reward =(short)reward;
        this.level =(short)level;
        this.rate = (short) rate;
        this.range = (short) range;
        this.cooldown = (short) cooldown;

    }
}
