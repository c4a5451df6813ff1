/*
 * Runs one game of snake on the faces of a large textured cube as a libGDX screen, with a 2D HUD
 * drawn over it. The constructor builds the camera, models, fonts, sounds and buttons, puts a new
 * SnakeGame in the static SnakeGame.gameSnake, and starts a repeating delayed action that advances
 * the game one tick at a time. Each render copies the snake and eases the camera toward a point
 * outside the face the head is on. It then draws the board, food and snake cubes, and finally acts
 * and draws the stage, which drives both the ticks and the "+1" popup. Arrow keys and the two
 * on-screen arrows turn the snake through SnakeGame.gameSnake.move. The stage, popup label, its
 * actions and both sounds are static so runActionM can reach them without an instance, and a
 * separate group of methods moves a GameObject named snake by overlap tests against the SquareD
 * and instances lists.
 */
package com.dorbeza.lights;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.FillViewport;

/**
 * Acts both as the screen and as the first input processor in the multiplexer set up in the
 * constructor; keyDown returns false, so every key also reaches the stage afterwards.
 */
public class LibGdxApp extends InputAdapter implements Screen {
Material mat;
    public GameObject instanceD;
    private BoundingBox bmModel;
    private BoundingBox bmSnake;
    public Model model;
    public GameObject modelRect;
    public GameObject modelRect1;
    public GameObject modelRect2;
    public GameObject modelRect3;
    public GameObject modelRect4;
    public GameObject modelRect5;

    public GameObject modelRect6;
    public GameObject modelRect7;
    public GameObject modelRect8;
    public GameObject modelRect9;
    public GameObject modelRect10;
    public GameObject modelRect11;

    public GameObject snake;
    public Model CollideSquare;
    public GameObject CollideSquareObject;
    public GameObject CollideSquareObject1;
    public GameObject CollideSquareObject2;
    public GameObject CollideSquareObject3;
    public GameObject CollideSquareObject4;
    public GameObject CollideSquareObject5;
    /**
     * Holds the "soundOn" flag and the "score" high score. It is created in a field initialiser,
     * so Gdx.app must already be set up when a screen is constructed.
     */
    Preferences prefs = Gdx.app.getPreferences("MyPrefs");
    private int speed = 200;
    private float gravity = 50;
    private Vector3 moveDirection = Vector3.Zero;

    private TestShader shader;
    private Ray ray;
    private Vector3 oldNormal = new Vector3();


    public float threshold = 0.009f;

    protected Shape invaderShape;
    /**
     * Boxes scanned by getObject; their positions in this array are the indices it returns, which
     * updateCode then uses as candidates for M.
     */
    protected Array<GameObject> SquareD = new Array<GameObject>();
    protected Shape blockShape;
    /**
     * Boxes scanned by getSurface; the indices it returns feed GE in updateCode.
     */
    protected Array<GameObject> instances = new Array<GameObject>();
    protected Shape snakeShape;
    private float lastDelta = 0;
    private int visibleCount;
    Vector2 mousePos;
    Vector2 oldCoords = Vector2.Zero;
    /**
     * Share of the remaining gap the camera covers each frame in render, not scaled by frame time.
     * With a gap of 10 units and a still head, 0.02 moves it 0.2 units this frame and 0.196 the
     * next, so faster frame rates make the camera catch up faster.
     */
    float alpha = 0.02f;
    /**
     * Scales the look-at point in render; because it is small, the camera ends up looking at a
     * point close to the world origin, the centre of the board cube.
     */
    float beta = 0.02f;
    AndroidInterface esolver;
    /**
     * Distance the camera keeps from the head along the face's outward axis in render, its start
     * distance on +x, and the size of every light direction component.
     */
    float h = 45;
    static ParallelAction pA;
    static Label popupLabel ;
    private TextButton BackButton;
    private TextButton ResetButton;
    private TextButton HighScore;
    static AlphaAction ap;
    static MoveToAction move;
    /**
     * Right edge of the 3D viewport, set in the constructor; runActionM places the popup at Md / 2
     * - 42, for example 480 / 2 - 42 = 198 when the screen offset is 0.
     */
    static float Md = 0;
    /**
     * Static, together with popupLabel, move, ap, pA and Md, so runActionM can use them without an
     * instance. Each new screen overwrites them.
     */
    private static Stage stage;
    /**
     * Loaded in every constructor and disposed in dispose, so each new screen replaces the
     * previous screen's sounds.
     */
    public static Sound sound, kill;
    Actor ac;
    /**
     * Edge length of the textured board cube and the board size handed to initBoard; the cube is
     * centred at the origin, so its faces sit at plus and minus 12.5.
     */
    int size = 25;
    /**
     * Read by the tick Runnable; while true, ticks still fire but skip speed changes, game rounds
     * and the red-cube counter.
     */
    boolean pause = false;
boolean glow= true;
int Count;
    DelayAction delayAction ;
    RepeatAction foreverAction;
    MyGame game;
   float  glowing = 2;
   /**
    * currentVal is the snake length at the last speed-up, so a length that is a multiple of 5
    * lowers the delay only once. lastValue counts unpaused ticks that did not end the game, up to
    * the point where redExist is cleared.
    */
   int currentVal = 0 , lastValue = 0;
    Texture te;
    /**
     * Static, so it lasts across screens: after the first runActionM call in the process, later
     * screens go straight to the branch that builds fresh actions.
     */
    static boolean isFirst = false;
    /**
     * Seconds between game ticks; lowered in steps of 0.02 as the snake grows, and pinned at 0.06
     * once it reaches that value or less.
     */
    float delay = 0.14f;
    /**
     * Mirror of the "soundOn" preference, read in the constructor and flipped by the two sound
     * buttons.
     */
    static boolean soundPlay = true;

    Label scoreLabel;
    private Matrix4 goTransform;
/**
 * Direction class set by keyDown: 1 for UP, 2 for DOWN, 3 for LEFT, 4 for RIGHT, with the
 * exceptions traced there; updateCode and updateD branch on it.
 */
public int whichKey = 1;
    /**
     * M, GE, GMEE and lastVal are box indices kept across updateCode calls, with -1 meaning no
     * box. M is the SquareD box the snake object touches now, GE the last surface hit, GMEE the
     * last non-negative M, and lastVal the value GMEE held before it last changed.
     */
    int M =4;
    int GE = -1;
     int GMEE = -1;
        int lastVal = 3;
     boolean followLast = false;

    private Vector3 position = new Vector3();
BoundingBox b1 = new BoundingBox();
    int which = -1;
    private Vector3 tmp = new Vector3();
public Model rectT;
    public Environment environment;
    public PerspectiveCamera cam;
    private TextureAttribute textureAttribute;
    public ModelBatch modelBatch;
    private CameraInputController camController;
    ShapeRenderer shapeRenderer;
    FillViewport fillView;
    public Model snakeTile;
    /**
     * Movement direction code for updateCode: 0 is +y, 1 is -y, 2 is -x, 3 is +x, 4 is -z, 5 is
     * +z, and -1 leaves the object where it is.
     */
    int whichVal1 = -1;
    ModelInstance cubeInstance;
    /**
     * The lastVal-driven moves at the end of two updateD branches run only when this is false; it
     * starts true.
     */
    boolean doDont = true;
    int whichVal2 = -1;
    int whichVal3 = -1;
    int whichVal4 = -1;
    /**
     * Order matters here: the stage must exist before labels and buttons are added to it, and
     * SnakeGame.gameSnake must be set before the tick action or render can run.
     */
    public LibGdxApp(final MyGame game, AndroidInterface esolver) {
        this.game = game;
        System.out.println(esolver);
        // Show an ad every second time this screen is created
        if(game.howMany == 0 )
        {
            // Only this branch stores esolver in the field; the tick Runnable and the Back and
            // Reset buttons use game.esolver instead.
            this.esolver = esolver;
            game.esolver.showAd();
            game.howMany++;
        }
        else if(game.howMany == 1 )
        {
            // howMany therefore cycles 0, 1, 0, 1: a 0 shows an ad and becomes 1, and a 1 goes
            // back to 0 without an ad.
            game.howMany = 0 ;
        }else
        {
            // Any other value, such as 2, only counts up and shows no ad on this visit.
            game.howMany++;
        }
        // The texture must already be loaded in Assets.manager; get does not load it.
        te = Assets.manager.get("cube-texture.jpg", Texture.class);

        shapeRenderer = new ShapeRenderer();
        //Create a new 3D environment
        environment = new Environment();
        // Four equal grey lights pointing along cube diagonals in opposite pairs, such as (-45,
        // 45, 45) and (45, -45, -45).
        d = new DirectionalLight().set(0.8f, 0.8f, 0.8f, -h, h, h);
        d1 = new DirectionalLight().set(0.8f, 0.8f, 0.8f, h, -h, -h);
        d2 = new DirectionalLight().set(0.8f, 0.8f, 0.8f, -h, h, -h);
        d3 = new DirectionalLight().set(0.8f, 0.8f, 0.8f, h, -h, h);
        // Starts 45 units out on +x, looking at the origin with z as up; near 1 and far 300 keep
        // the whole 25-unit cube in range while the camera trails 45 units off a face.
        cam= new PerspectiveCamera();
        cam.fieldOfView = 67f;
        cam.position.set(h,0F, 0F);
        cam.lookAt(0,0,0);
        cam.up.set(0,0,1);
        cam.near = 1f;
        cam.far = 300f;
        modelBatch = new ModelBatch();


        camController = new CameraInputController(cam);
        // The 3D view and the HUD each get their own 480 by 800 fill viewport: fillView drives the
        // perspective camera, while the stage gets a separate camera of its own.
        fillView = new FillViewport(480, 800, cam);
        stage = new Stage(new FillViewport(480, 800));
        fillView.apply();
        // This screen comes before the stage, so keyDown sees keys first; the stage still receives
        // them because keyDown returns false.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage));
// Delivers the Android back key to the app instead of letting the platform handle it.
Gdx.input.setCatchBackKey(true);
        // Every other method reaches the game through this static field, so it must be set before
        // doChangeTime and render run; initBoard gets the cube size 25.
        SnakeGame.gameSnake = new SnakeGame(false);
        SnakeGame.gameSnake.initBoard(size);
        cam.update();
        ModelBuilder modelBuilder = new ModelBuilder();
        Material mp1= new Material();
        mp1.set(ColorAttribute.createDiffuse(Color.BLACK));
        te.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mat = new Material();
        mat.set(ColorAttribute.createDiffuse(new Color(0,0.26666668f,0.1254902f,1)));
        textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, te);
        // The board: a box of edge size with the loaded texture on every face, drawn through
        // cubeInstance at the origin.
        rectT = modelBuilder.createBox(size,size,size, new Material( textureAttribute), VertexAttributes.Usage.Position | VertexAttributes.Usage.Normal| VertexAttributes.Usage.TextureCoordinates);
        // One tile model shared by snake, food and red cubes; at 0.95 per side, cubes one unit
        // apart show a 0.05 gap. The black diffuse colour is replaced on each instance in render.
        snakeTile = modelBuilder.createBox(0.95f, 0.95f, 0.95f, new Material(mp1), VertexAttributes.Usage.Position
                | VertexAttributes.Usage.Normal);
        cubeInstance = new ModelInstance(rectT);
        cubeInstance.transform.setTranslation(0,0,0);
        Label.LabelStyle ls = new Label.LabelStyle();
        // One 42-pixel font from the bundled TTF is shared by popupLabel and scoreLabel. The
        // generator can be disposed at once, while the font lives until dispose frees it through
        // scoreLabel's style.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("OCR A Std Regular.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 42;
        BitmapFont font = generator.generateFont(parameter);
        generator.dispose();
        ls.font = font;
        // The "+1" popup; only runActionM starts its animation.
        popupLabel = new Label("+1", ls);
        popupLabel.setColor(new Color(0.40392156862745098f,0.6509803921568628f,0.8235294117647058f,1f));
        // Uses the absolute value of the stage's screen offset, minus 60, the same rule runActionM
        // uses when it resets the label.
        popupLabel.setY(Math.abs(stage.getViewport().getScreenY()) -60);
        popupLabel.setX(fillView.getScreenX()+fillView.getWorldWidth() / 2);
        stage.addActor(popupLabel);
        scoreLabel = new Label("0",ls);
        scoreLabel.setColor(new Color(0.40392156862745098f,0.6509803921568628f,0.8235294117647058f,1f));
        // Horizontally at half the world width, 240 of 480, and at y 640, the same height as the
        // pause and sound buttons.
        scoreLabel.setPosition(fillView.getWorldWidth()/2,640);
        stage.addActor(scoreLabel);
         sound = Gdx.audio.newSound(Gdx.files.internal("tin.mp3"));
        kill = Gdx.audio.newSound(Gdx.files.internal("kill.mp3"));
        Texture	texPause = Assets.manager.get("pause.png", Texture.class);
        Texture	texResume = Assets.manager.get("resume.png", Texture.class);
        // Pause and resume share one spot, x equal to the texture width and y 640, and only one of
        // them is visible at a time.
        final ImageButton buttonpause = new ImageButton(new SpriteDrawable(new Sprite(texPause)));
        final ImageButton buttonresume = new ImageButton(new SpriteDrawable(new Sprite(texResume)));
        buttonpause.setX(texResume.getWidth() );
        buttonpause.setY(640);
        buttonresume.setX(texResume.getWidth());
        buttonresume.setY(640);
        buttonresume.setVisible(false);
        // Both listeners use the same toggle: a click on whichever button is showing flips pause
        // and swaps which button shows.
        buttonpause.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pause)
                {
                    pause = false;
                    buttonresume.setVisible(false);
                    buttonpause.setVisible(true);
                }else {
                    pause = true;
                    buttonresume.setVisible(true);
                    buttonpause.setVisible(false);
                }
            }
        });
        buttonresume.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (pause)
                {
                    pause = false;
                    buttonresume.setVisible(false);
                    buttonpause.setVisible(true);
                }else {
                    pause = true;
                    buttonresume.setVisible(true);
                    buttonpause.setVisible(false);
                }
            }
        });
        Texture	texSound = Assets.manager.get("sound_off.png", Texture.class);
        Texture	texSound_ON = Assets.manager.get("sound_on.png", Texture.class);
        SpriteDrawable sp1 = new SpriteDrawable(new Sprite(texSound));
        SpriteDrawable sp2 = new SpriteDrawable(new Sprite(texSound_ON));
        final ImageButton buttonSound = new ImageButton(sp1);
        final ImageButton buttonSound_on = new ImageButton(sp2);
        // The sound_off image goes in buttonSound and sound_on in buttonSound_on. Both sit two
        // texture widths in from the right edge, and the visible one matches the current state:
        // sound_on when soundPlay is true.
        soundPlay = prefs.getBoolean("soundOn", true);
        buttonSound_on.setX(stage.getViewport().getWorldWidth() - (texSound.getWidth() * 2));
        buttonSound_on.setY(640);
        buttonSound.setX(stage.getViewport().getWorldWidth() - (texSound.getWidth() * 2));
        buttonSound.setY(640);
        if (soundPlay) {
            buttonSound.setVisible(false);
            buttonSound_on.setVisible(true);

        } else {
            buttonSound.setVisible(true);
            buttonSound_on.setVisible(false);
        }
        // The 25-pixel borders on each side stay unscaled when the text buttons stretch; one
        // drawable serves the up, down and checked states.
        NinePatch patch = new NinePatch(Assets.manager.get("btn.png", Texture.class), 25, 25, 25, 25);
        NinePatchDrawable ninePatch = new NinePatchDrawable( patch );
        // buttonSound normally shows only while sound is off, so a click usually takes the else
        // branch: sound on, preference written and flushed, buttons swapped. The first branch runs
        // only if soundPlay is true while this button is visible.
        buttonSound.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (soundPlay == true && buttonSound.isVisible()) {
                    prefs.putBoolean("soundOn", false);
                    soundPlay = false;
                    buttonSound.setVisible(true);
                    buttonSound_on.setVisible(false);
                    prefs.flush();
                } else {
                    soundPlay = true;
                    prefs.putBoolean("soundOn", true);
                    buttonSound.setVisible(false);
                    buttonSound_on.setVisible(true);
                    prefs.flush();
                }
            }
        });
        // Turns sound off when it is on and this button is showing, and on otherwise. Both
        // branches flush, so the choice survives a restart.
        buttonSound_on.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                if (soundPlay == true && buttonSound_on.isVisible()) {
                    prefs.putBoolean("soundOn", false);
                    soundPlay = false;
                    prefs.flush();
                    buttonSound.setVisible(true);
                    buttonSound_on.setVisible(false);
                } else {
                    buttonSound.setVisible(false);
                    buttonSound_on.setVisible(true);
                    soundPlay = true;
                    prefs.putBoolean("soundOn", true);
                    prefs.flush();
                }
            }
        });
      // Both arrow buttons use one texture, and the right one uses flipped sprites. Each button's
      // pressed drawable reports a minimum size of 80 percent of the texture, for example 80 by 80
      // for a 100 by 100 image.
      final Texture arrow =  Assets.manager.get("button.png", Texture.class);
        Sprite spD = new Sprite(arrow);
        spD.setScale(1, 1);
        spD.flip(true, false);
        SpriteDrawable buttonL = new SpriteDrawable(new Sprite(arrow));
        SpriteDrawable buttonR = new SpriteDrawable(spD);
        Sprite spD_ScaledL = new Sprite(arrow);
        spD_ScaledL.setSize(spD_ScaledL.getWidth()/0.8f,spD_ScaledL.getHeight()/0.8f);
        Sprite spD_ScaledR = new Sprite(arrow);

        SpriteDrawable buttonL_Scaled = new SpriteDrawable(spD_ScaledL);
        SpriteDrawable buttonR_Scaled = new SpriteDrawable(spD_ScaledR);
        buttonL_Scaled.setMinWidth(arrow.getWidth()*0.8f);
        buttonL_Scaled.setMinHeight(arrow.getHeight()*0.8f);
        buttonR_Scaled.setMinWidth(arrow.getWidth()*0.8f);
        buttonR_Scaled.setMinHeight(arrow.getHeight()*0.8f);
        spD_ScaledR.flip(true, false);
        ImageButton buttonLeft = new ImageButton(buttonL,buttonL_Scaled);
        buttonLeft.setX(50);
        System.out.println(fillView.getTopGutterY());
        // Both arrows sit 20 units above the absolute value of the stage's screen offset; the left
        // one is 50 units in from the left edge.
        buttonLeft.setY(Math.abs(stage.getViewport().getScreenY()) + 20);
        ImageButton buttonRight = new ImageButton(buttonR, buttonR_Scaled);
        // Mirrors the left button: 50 units in from the right edge, minus the button's own width.
        buttonRight.setX(fillView.getWorldWidth() - 50 - buttonRight.getWidth());
        buttonRight.setY(Math.abs(stage.getViewport().getScreenY()) + 20);
        System.out.println(stage.getViewport().getBottomGutterHeight());
        stage.addActor(buttonpause);

        stage.addActor(buttonresume);


        stage.addActor(buttonSound);
        stage.addActor(buttonSound_on);
        stage.addActor(buttonLeft);
        soundPlay = prefs.getBoolean("soundOn", true);

        stage.addActor(buttonRight);
        // Back, Reset and HighScore share this style, including one default BitmapFont that
        // dispose frees through BackButton.
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle(ninePatch,ninePatch,ninePatch,new BitmapFont());
         buttonStyle.fontColor = Color.BLACK;
        BackButton = new TextButton("Back", buttonStyle);
        ResetButton = new TextButton("Reset", buttonStyle);
        // Back and Reset stay hidden until the tick Runnable sees the game end.
        BackButton.setVisible(false);
        stage.addActor(BackButton);
        ResetButton.setVisible(false);
        stage.addActor(ResetButton);
       BackButton.setWidth(250);
        BackButton.setHeight(50);
        ResetButton.setWidth(250);
        ResetButton.setHeight(50);
        ResetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reset builds a whole new screen. That runs the ad rotation again and replaces
                // SnakeGame.gameSnake with a fresh game. This screen is released first, while the
                // static stage and sounds are still its own.
                dispose();
                game.setScreen(new LibGdxApp(game, game.esolver));
            }
        });
        // Back frees this screen before the menu screen is built, for the same reason as Reset.
        BackButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dispose();
                game.setScreen(new MainMenu(game, game.esolver));
            }
        });
        // Used as a score panel rather than a button: its text is set to the score and the high
        // score at game over, and no listener is added.
        HighScore = new TextButton("", buttonStyle);
        HighScore.setVisible(false);
        stage.addActor(HighScore);
        HighScore.setWidth(250);
        HighScore.setHeight(160);
        // Same turn codes the LEFT and RIGHT keys send in keyDown.
        buttonLeft.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SnakeGame.gameSnake.move(2);
            }
        });
        buttonRight.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                SnakeGame.gameSnake.move(3);
            }
        });
        // Built here so the first runActionM call can wrap them; pA is not added to popupLabel
        // until that call. The label moves to (Md / 2 - 42, 50) while fading out, both over 1
        // second.
        Md = fillView.getScreenX()+fillView.getWorldWidth();
        move = Actions.moveTo( Md/ 2 - 42  , 50, 1f);
        ap = Actions.fadeOut(1);
        pA = new ParallelAction(move, ap);
        // Starts the tick loop last, once the HUD and SnakeGame.gameSnake exist.
        doChangeTime();
    }
    /**
     * Restarts or adds the popup animation on the current static label, first moving the label
     * back to its start spot. If pA is still attached, its three actions restart in place.
     * Otherwise, if an earlier call set isFirst, new actions are built and the colour is reset to
     * full alpha, because the last fade left it at 0. The very first call wraps the constructor's
     * move and ap in a new pA. The stage drops finished actions from their actor, which sends
     * later calls to the second branch.
     */
    static void runActionM()
    {
        popupLabel.setY(Math.abs(stage.getViewport().getScreenY()) -60);
        popupLabel.setX(Md/ 2 - 42);
        if(popupLabel.getActions().contains(pA , true))
        {
            move.restart();
            ap.restart();
            pA.restart();
            System.out.println("Doom1");
        }else if(isFirst)
        {
            popupLabel.setColor(new Color(0.40392156862745098f,0.6509803921568628f,0.8235294117647058f,1f));
            move = Actions.moveTo( Md/ 2 - 42, 50, 1f);
            ap = Actions.fadeOut(1);
            pA = new ParallelAction(move, ap);
            popupLabel.addAction(pA);
            System.out.println("Doom");
        }else
        {
            pA = new ParallelAction(move, ap);

            isFirst = true;
            popupLabel.addAction(pA);

        }
    }
    /**
     * Set in the constructor.
     */
    DirectionalLight d,d1,d2,d3;
    /**
     * Builds the tick loop: a forever action that repeats a wait of delay seconds followed by the
     * Runnable below, on an invisible Actor added to the stage. Ticks advance only while render
     * calls stage.act, and they stop for good once foreverAction is removed at game over.
     */
    public void doChangeTime()
    {

        ac = new Actor();
        delayAction = Actions.delay(delay, Actions.run(new Runnable() {
            @Override
            public void run()
            {
                if(!pause) {
                    // At each new length that is a multiple of 5, the delay drops by 0.02 and is
                    // written into delayAction, which keeps that duration for later repeats.
                    // Starting from 0.14, length 5 gives 0.12 and length 10 gives 0.10.
                    if (SnakeGame.getSnake().cubes.size % 5 == 0) {
                        if (delay <= 0.06) {
                            delay = 0.06f;
                            delayAction.setDuration(delay);
                        } else {
                            if (currentVal != SnakeGame.getSnake().cubes.size) {
                                delay -= 0.02;
                                delayAction.setDuration(delay);
                                currentVal = SnakeGame.getSnake().cubes.size;
                            }
                        }
                    }
                    // round() returning true ends the run: the high score is updated, the panel
                    // and its buttons appear, and the tick loop is removed.
                    if (SnakeGame.gameSnake.round()) {
                        // A stored score of 0 counts as no high score yet, so the current score is
                        // saved and shown as both values. Otherwise the stored score is replaced
                        // only when beaten, and the shown high score is read back after that
                        // check. Example: stored 12 and score 15 save 15 and show "Score: 15" and
                        // "High Score: 15".
                        if (prefs.getInteger("score", 0) == 0) {
                            prefs.putInteger("score", SnakeGame.gameSnake.score);
                            prefs.flush();
                            HighScore.setText("Score: " + SnakeGame.gameSnake.score + "\n\n High Score: " + SnakeGame.gameSnake.score);
                        } else {
                            if (SnakeGame.gameSnake.score > prefs.getInteger("score", 0)) {
                                prefs.putInteger("score", SnakeGame.gameSnake.score);
                                prefs.flush();
                            }
                            HighScore.setText("Score: " + SnakeGame.gameSnake.score + "\n\n High Score: " + prefs.getInteger("score", 0));
                        }
                        // Centres the 250 by 160 panel in the world, then puts Back 100 units and
                        // Reset 200 units below the panel's bottom edge, all with the same left
                        // edge.
                        HighScore.setPosition((fillView.getWorldWidth() / 2) - HighScore.getWidth() / 2, (fillView.getWorldHeight() / 2) - HighScore.getHeight() / 2);
                        BackButton.setPosition((fillView.getWorldWidth() / 2) - HighScore.getWidth() / 2, HighScore.getY() - 100);
                        ResetButton.setPosition((fillView.getWorldWidth() / 2) - HighScore.getWidth() / 2, HighScore.getY() - 200);
                        // Submits the score through esolver only when getSignedInGPGS reports
                        // true.
                        if (game.esolver.getSignedInGPGS()) {
                            game.esolver.submitScoreGPGS(SnakeGame.gameSnake.score);
                        }
                        BackButton.setVisible(true);
                        ResetButton.setVisible(true);
                        HighScore.setVisible(true);
                        // Removing the forever action ends the ticks for this screen; playing
                        // again takes a new screen through Reset.
                        ac.removeAction(foreverAction);
                    } else {
                        // Every 102nd unpaused tick that does not end the game clears redExist:
                        // lastValue climbs from 0 to 101, and the tick after that resets it to 0.
                        if (lastValue > 100) {
                            lastValue = 0;
                            SnakeGame.gameSnake.redExist = false;
                        } else {
                            lastValue++;
                        }
                    }
                }
            }
        }));

        // The actor draws nothing; adding it to the stage only makes stage.act run its actions.
        foreverAction = Actions.forever(delayAction);
        ac.addAction(foreverAction);
        stage.addActor(ac);
    }
    /**
     * Returns true only when `outer` wholly contains `boundingBox`. A partial overlap returns
     * false.
     */
    public static boolean intersectsWith(BoundingBox boundingBox, BoundingBox outer) {
        return outer.contains(boundingBox);
    }




    /**
     * Centre and dimensions are taken from the bounds once, at construction. Later changes to that
     * BoundingBox are not seen by isVisible.
     */
    public static abstract class BaseShape implements Shape {
        /**
         * One scratch vector shared by every shape; isVisible writes the object's translation into
         * it on each call.
         */
        protected final static Vector3 position = new Vector3();
        public final Vector3 center = new Vector3();
        public final Vector3 dimensions = new Vector3();

        public BaseShape (BoundingBox bounds) {
            bounds.getCenter(center);
            bounds.getDimensions(dimensions);


        }
    }

    /**
     * Keeps the BoundingBox it was given in bm, not a copy, so getB and intersects see later
     * changes made to that box.
     */
    public static class Box extends BaseShape {
        public BoundingBox bm;

        public Box (BoundingBox bounds) {
            super(bounds);
            bm = bounds;
        }

        @Override
        public boolean isVisible (final Matrix4 transform, final Camera cam) {
            return cam.frustum.boundsInFrustum(transform.getTranslation(position).add(center), dimensions);
        }

        @Override
        public boolean intersects (BoundingBox bounds, final BoundingBox other, GameObject tm) {
            // The test runs on a new BoundingBox built from the stored one, then moved by the object's
            // transform, before the intersection check.
            BoundingBox bH = new BoundingBox(bounds);
            // mul transforms the box's corners and takes their axis-aligned bounds, so a rotated
            // object gets a larger box than its model.
            bH.mul(tm.transform);
            return bH.intersects(other);
        }

        @Override
        public BoundingBox getB () {
            return bm;
        }
    }

    /**
     * A model instance with an optional Shape for frustum and overlap tests; hide makes getSurface
     * and getObject skip it.
     */
    public static class GameObject extends ModelInstance {
        public Shape shape;
        public boolean hide = false;
        public GameObject(Model model) {
            super(model);
        }

        public boolean isVisible (final Camera cam) {
            // An object with no shape is never reported visible.
            return shape == null ? false : shape.isVisible(transform, cam);
        }
        public boolean intersects (BoundingBox b,GameObject TM)
        {
            // Tests the shape's stored bounds, moved by TM's transform, against b; the callers in
            // this class pass the object itself as TM. An object with no shape never intersects.
            return shape == null ? false:shape.intersects(shape.getB(),b,TM);
        }
    }

    /**
     * intersects takes the box to move, the box to test against, and the object whose transform
     * moves the first; getB hands back the stored box.
     */
    public static interface Shape {
        public boolean isVisible (final Matrix4 transform, final Camera cam);
        public boolean intersects(BoundingBox bounds, final BoundingBox other,GameObject tm);
        public BoundingBox getB();
    }

    @Override
    public boolean keyDown(int keycode) {
    if(keycode ==Input.Keys.UP)
    {
        if(whichKey == 2)
        {
            whichKey = 2;
        }else
        {
            whichKey = 1;
        }
    }else if (keycode ==Input.Keys.DOWN)
    {
        if(whichKey == 1)
        {
            whichKey = 1;
        }else
        {
            whichKey = 2;
        }
    }else if (keycode ==Input.Keys.LEFT)
    {
        SnakeGame.gameSnake.move(2);
        if(whichKey == 4)
        {
            whichKey = 4;
        }else {
            whichKey = 3;
        }
    }else if (keycode ==Input.Keys.RIGHT)
    {
        SnakeGame.gameSnake.move(3);
        if(whichKey == 3)
        {
            whichKey = 3;
        }else {
            whichKey = 4;
        }
    }
        // Returning false lets the multiplexer pass the key on to the stage.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return super.keyUp(keycode);
    }
    @Override
    public void render(float delta) {
        // Runs the camera controller's per-frame update before the follow code below sets cam's
        // position and direction.
        camController.update();

        Gdx.gl.glClearColor(0.69803921568627450980392156862745f,0.83529411764705882352941176470588f,0.94117647058823529411764705882353f, 1);
        // Clears depth as well as colour, so the previous frame's depth values cannot hide this
        // frame's cubes.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
        int i;
        // Copies every cube with the Cube copy constructor, so removing the head below leaves the
        // live snake untouched. The snake needs at least two cubes, because first() on an empty
        // Array throws.
        Snake snake_temp = new Snake();
        snake_temp.cubes = new Array<>();
        for (i = 0; i < SnakeGame.getSnake().cubes.size; i++) {
            snake_temp.cubes.add(new Cube(SnakeGame.getSnake().cubes.get(i)));
        }
        snake_temp.side = SnakeGame.getSnake().side;
        Cube head = snake_temp.cubes.first();
        snake_temp.cubes.removeIndex(0);
        Cube head2 = snake_temp.cubes.first();



        // dir points from the second cube to the head, along the snake's last step; for example,
        // head (3, 0, 12.5) after (2, 0, 12.5) gives (1, 0, 0).
        Vector3 dir = new Vector3(head.position.x - head2.position.x, head.position.y -
                head2.position.y, head.position.z - head2.position.z);
        int s = snake_temp.side;
       scoreLabel.setText(""+SnakeGame.gameSnake.score);
        // Move the camera towards the head on the current side of the cube
        if (s == Side.pos_x) {
            Vector3 vm = new Vector3(cam.position);
            Vector3 vL = new Vector3(head.position);
            vL.sub(vm);
            vL.sub(new Vector3(-h, 0, 0));
            cam.position.add(vL.x * alpha, vL.y * alpha, vL.z * alpha);
            Vector3 old = new Vector3(dir);
            old.sub(cam.up);
            cam.lookAt(new Vector3(old.x * beta, old.y * beta, old.z * beta));
        } else if (s == Side.pos_z) {
            Vector3 vm = new Vector3(cam.position);
            Vector3 vL = new Vector3(head.position);
            vL.sub(vm);
            vL.sub(new Vector3(0, 0, -h));
            cam.position.add(vL.x * alpha, vL.y * alpha, vL.z * alpha);
            Vector3 old = new Vector3(dir);
            old.sub(cam.up);
            cam.lookAt(new Vector3(old.x * beta, old.y * beta, old.z * beta));
        } else if (s == Side.neg_z) {
            Vector3 vm = new Vector3(cam.position);
            Vector3 vL = new Vector3(head.position);
            vL.sub(vm);
            vL.sub(new Vector3(0, 0, h));
            cam.position.add(vL.x * alpha, vL.y * alpha, vL.z * alpha);
            Vector3 old = new Vector3(dir);
            old.sub(cam.up);
            cam.lookAt(new Vector3(old.x * beta, old.y * beta, old.z * beta));
        } else if (s == Side.pos_y) {
            Vector3 vm = new Vector3(cam.position);
            Vector3 vL = new Vector3(head.position);
            vL.sub(vm);
            vL.sub(new Vector3(0, -h, 0));
            cam.position.add(vL.x * alpha, vL.y * alpha, vL.z * alpha);
            Vector3 old = new Vector3(dir);
            old.sub(cam.up);
            cam.lookAt(new Vector3(old.x * beta, old.y * beta, old.z * beta));
        } else if (s == Side.neg_y) {
            Vector3 vm = new Vector3(cam.position);
            Vector3 vL = new Vector3(head.position);
            vL.sub(vm);
            vL.sub(new Vector3(0, h, 0));
            cam.position.add(vL.x * alpha, vL.y * alpha, vL.z * alpha);
            Vector3 old = new Vector3(dir);
            old.sub(cam.up);
            cam.lookAt(new Vector3(old.x * beta, old.y * beta, old.z * beta));
        } else if (s == Side.neg_x) {
            Vector3 vm = new Vector3(cam.position);
            Vector3 vL = new Vector3(head.position);
            vL.sub(vm);
            vL.sub(new Vector3(h, 0, 0));
            cam.position.add(vL.x * alpha, vL.y * alpha, vL.z * alpha);
            Vector3 old = new Vector3(dir);
            old.sub(cam.up);
            cam.lookAt(new Vector3(old.x * beta, old.y * beta, old.z * beta));
        }
        // Rebuilds the view and projection matrices from the new position and direction before
        // modelBatch.begin uses them.
        cam.update();

        visibleCount = 0;
        Cube c;
        ModelInstance mode;
        // Render snake cubes
        Array<Cube> cubesToDraw;
        // Drawing uses the live snake, not the copy, so the head is included.
        cubesToDraw = SnakeGame.getSnake().cubes;

        modelBatch.begin(cam);
        // The board cube is drawn first, then food, food1, the red cube and each snake segment.
        modelBatch.render(cubeInstance);
        Cube food = SnakeGame.gameSnake.getFood();
        // Each drawn item gets a fresh ModelInstance of snakeTile every frame, coloured with its
        // Cube's color and placed at its position.
        ModelInstance foodInstance = new ModelInstance(snakeTile);
        foodInstance.materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, food.color));
        foodInstance.transform.setTranslation(food.position);
        modelBatch.render(foodInstance);
        Cube food1 = SnakeGame.gameSnake.getFood1();
        ModelInstance food1Instance = new ModelInstance(snakeTile);
        food1Instance.materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, food1.color));
        food1Instance.transform.setTranslation(food1.position);
        modelBatch.render(food1Instance);
        Cube red = SnakeGame.gameSnake.getRed();
        ModelInstance redInstance = new ModelInstance(snakeTile);
        redInstance.materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, red.color));
        redInstance.transform.setTranslation(red.position);
        modelBatch.render(redInstance);

        for (i = 0; i < cubesToDraw.size; i++) {
            c = cubesToDraw.get(i);
            mode = new ModelInstance(snakeTile);
            mode.transform.setTranslation(c.position);
            mode.materials.get(0).set(new ColorAttribute(ColorAttribute.Diffuse, c.color));
            modelBatch.render(mode);
        }
        modelBatch.end();
        // Acting the stage advances the tick actor and the popup animation by the frame time; the
        // HUD is then drawn over the 3D scene.
        stage.act(Gdx.graphics.getDeltaTime());
        stage.draw();

    }
    /**
     * Finds which boxes the snake object overlaps and updates the index trail. It then moves the
     * object by speed times frame time along whichVal1 and picks the next whichVal1 from a table.
     * Speed 200 at 1/60 s moves about 3.33 units per call.
     */
    private void updateCode() {
        snake.transform.getTranslation(tmp);
        Array<Integer> surf = getSurface();
        Array<Integer> GH = getObject();

        // GE keeps its old value when no surface box is hit; otherwise it takes the highest index
        // hit, since getSurface lists indices in ascending order.
        if(surf.size > 0)
        {
            GE = surf.get(surf.size-1);
            System.out.println(GE);
        }
        // With several hits, the loop runs from the end backwards, so M ends as the lowest index
        // that differs from GE: hits [1, 4, 5] with GE 4 set M to 5 and then to 1. If every hit
        // equals GE, M keeps its old value.
        if(GH.size == 1)
        {
            M = GH.get(0);
        }else if (GH.size > 1)
        {
            for (int i=GH.size-1;i>=0;i--)
            {
                if(GH.get(i) != GE) {
                    M = GH.get(i);
                }
            }
        }else
        {
            M = -1;
        }
        // A new non-negative M moves the old GMEE into lastVal, unless GMEE was -1, before taking
        // its place; an M of -1 leaves both unchanged.
        if (M != -1) {
            if (M == GMEE) {
                GMEE = M;
            } else {
                if(GMEE != -1) {
                    lastVal = GMEE;
                }
                GMEE = M;
            }
        }
        // setToTranslation rebuilds the whole transform from the new point, so any rotation or
        // scale on snake is dropped.
        if (whichVal1 == 0) {
            snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y + speed * Gdx.graphics.getDeltaTime(), tmp.z));
        } else if (whichVal1 == 1) {
            snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y - speed * Gdx.graphics.getDeltaTime(), tmp.z));
        } else if (whichVal1 == 2) {
            snake.transform.setToTranslation(new Vector3(tmp.x - speed * Gdx.graphics.getDeltaTime(), tmp.y, tmp.z));
        }else if (whichVal1 == 3) {
            snake.transform.setToTranslation(new Vector3(tmp.x + speed * Gdx.graphics.getDeltaTime(), tmp.y, tmp.z));
        }else if (whichVal1 == 4)
        {
            snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y , tmp.z - speed * Gdx.graphics.getDeltaTime()));
        }else if (whichVal1 == 5)
        {
            snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y , tmp.z + speed * Gdx.graphics.getDeltaTime()));
        }

        // The chosen direction only takes effect on the next call, because this call's move has
        // already run. Combinations not listed leave whichVal1 unchanged, and GMEE 0 changes
        // nothing. Example: GMEE 5, lastVal 3, whichKey 4 and GE 3 give 3, which is +x.
        if (GMEE == 0) {
            if (followLast) {

            }
        } else if (GMEE == 1) {
            if (lastVal == 5 && whichKey == 1 && GE == 11) {
                whichVal1 = 0;
            } else if (lastVal == 5 && whichKey == 2 && GE == 11) {
                whichVal1 = 1;
            } else if (lastVal == 5 && whichKey == 3 && GE == 11) {
                whichVal1 = 4;
            } else if (lastVal == 5 && whichKey == 4 && GE == 11) {
                whichVal1 = 5;
            }

        } else if (GMEE == 5) {
            if (lastVal == 3 && whichKey == 1 && GE == 3) {
                whichVal1 = 0;
            } else if (lastVal == 3 && whichKey == 2 && GE == 3) {
                whichVal1 = 1;
            } else if (lastVal == 3 && whichKey == 3 && GE == 3) {
                whichVal1 = 2;
            } else if (lastVal == 3 && whichKey == 4 && GE == 3) {
                whichVal1 = 3;
            } else if (lastVal == 3 && whichKey == 1 && GE == -1) {
                whichVal1 = 0;
            } else if (lastVal == 3 && whichKey == 2 && GE == -1) {
                whichVal1 = 1;
            } else if (lastVal == 3 && whichKey == 3 && GE == -1) {
                whichVal1 = 2;
            } else if (lastVal == 3 && whichKey == 4 && GE == -1) {
                whichVal1 = 3;
            } else if (lastVal == 3 && whichKey == 1 && GE == 0) {
                whichVal1 = 0;
            } else if (lastVal == 3 && whichKey == 2 && GE == 0) {
                whichVal1 = 1;
            } else if (lastVal == 3 && whichKey == 3 && GE == 0) {
                whichVal1 = 2;
            } else if (lastVal == 3 && whichKey == 4 && GE == 0) {
                whichVal1 = 3;
            } else if (lastVal == 0 && whichKey == 1 && GE == 10) {
                whichVal1 = 0;
            } else if (lastVal == 0 && whichKey == 2 && GE == 10) {
                whichVal1 = 1;
            } else if (lastVal == 0 && whichKey == 3 && GE == 10) {
                whichVal1 = 2;
            } else if (lastVal == 0 && whichKey == 4 && GE == 10) {
                whichVal1 = 3;
            }
        } else if (GMEE == 2) {
            if (lastVal == 4 && whichKey == 1 && GE == 1) {
                whichVal1 = 4;
            } else if (lastVal == 4 && whichKey == 2 && GE == 1) {
                whichVal1 = 5;
            } else if (lastVal == 4 && whichKey == 3 && GE == 1) {
                whichVal1 = 2;
            } else if (lastVal == 4 && whichKey == 4 && GE == 1) {
                whichVal1 = 3;
            }else if (lastVal == 4 && whichKey == 1 && GE == 0) {
                whichVal1 = 0;
                System.out.println("Dom");
            } else if (lastVal == 4 && whichKey == 2 && GE == 0) {
                whichVal1 = 1;
                System.out.println("Dom");
            } else if (lastVal == 4 && whichKey == 3 && GE == 0) {
                whichVal1 = 2;
            } else if (lastVal == 4 && whichKey == 4 && GE == 0) {
                whichVal1 = 3;
            }else if (lastVal == 5 && whichKey == 1 && GE == 0) {
                whichVal1 = 4;
                System.out.println("Dom");
            } else if (lastVal == 5 && whichKey == 2 && GE == 0) {
                whichVal1 = 5;
                System.out.println("Dom");
            } else if (lastVal == 5 && whichKey == 3 && GE == 0) {
                whichVal1 = 2;
            } else if (lastVal == 5 && whichKey == 4 && GE == 0) {
                whichVal1 = 3;
            }else if (lastVal == 5 && whichKey == 1 && GE == 1) {
                whichVal1 = 1;
                System.out.println("Dom");
            } else if (lastVal == 5 && whichKey == 2 && GE == 1) {
                whichVal1 = 0;
                System.out.println("Dom");
            } else if (lastVal == 5 && whichKey == 3 && GE == 1) {
                whichVal1 = 2;
            } else if (lastVal == 5 && whichKey == 4 && GE == 1) {
                whichVal1 = 3;
            }
        } else if (GMEE == 4) {
            if (lastVal == 3 && whichKey == 1 && GE == 2) {
                whichVal1 = 1;
            } else if (lastVal == 3 && whichKey == 2 && GE == 2) {
                whichVal1 = 0;
            } else if (lastVal == 3 && whichKey == 3 && GE == 2) {
                whichVal1 = 2;
            } else if (lastVal == 3 && whichKey == 4 && GE == 2) {
                whichVal1 = 3;
            } else if (lastVal == 1 && whichKey == 1 && GE == 8) {
                whichVal1 = 1;
            } else if (lastVal == 1 && whichKey == 2 && GE == 8) {
                whichVal1 = 0;
            } else if (lastVal == 1 && whichKey == 3 && GE == 8) {
                whichVal1 = 3;
            } else if (lastVal == 1 && whichKey == 4 && GE == 8) {
                whichVal1 = 2;
            } else if (lastVal == 1 && whichKey == 1 && GE == 9) {
                whichVal1 = 0;
            } else if (lastVal == 1 && whichKey == 2 && GE == 9) {
                whichVal1 = 1;
            } else if (lastVal == 1 && whichKey == 3 && GE == 9) {
                whichVal1 = 5;
            } else if (lastVal == 1 && whichKey == 4 && GE == 9) {
                whichVal1 = 4;
            }
        } else if (GMEE == 3) {
            if (lastVal == 5 && whichKey == 1 && GE == 3) {
                whichVal1 = 5;
            } else if (lastVal == 5 && whichKey == 2 && GE == 3) {
                whichVal1 = 4;
            } else if (lastVal == 5 && whichKey == 3 && GE == 3) {
                whichVal1 = 2;
            } else if (lastVal == 5 && whichKey == 4 && GE == 3) {
                whichVal1 = 3;
            }else if (lastVal == 5 && whichKey == 1 && GE == 2) {
                whichVal1 = 1;
            } else if (lastVal == 5 && whichKey == 2 && GE == 2) {
                whichVal1 = 0;
            } else if (lastVal == 5 && whichKey == 3 && GE == 2) {
                whichVal1 = 2;
            } else if (lastVal == 5 && whichKey == 4 && GE == 2) {
                whichVal1 = 3;
            } else if (lastVal == 4 && whichKey == 1 && GE == 2) {
                whichVal1 = 5;
            } else if (lastVal == 4 && whichKey == 2 && GE == 2) {
                whichVal1 = 4;
            } else if (lastVal == 4 && whichKey == 3 && GE == 2) {
                whichVal1 = 2;
            } else if (lastVal == 4 && whichKey == 4 && GE == 2) {
                whichVal1 = 3;
            }
        }
        System.out.println(GE+"--"+lastVal+"--"+GMEE+"--"+whichKey);

    }

    /**
     * Moves a copy of bmSnake by the snake's transform and returns, in ascending order, the index
     * of each unhidden entry of instances whose own box overlaps it; the Array is empty when none
     * do.
     */
    public Array<Integer> getSurface() {
        Vector3 vcD = new Vector3();
        BoundingBox bS = new BoundingBox(bmSnake);
        bS.mul(snake.transform);
        snake.transform.getTranslation(vcD);
        int G = 0;
        Array<Integer> resultE = new Array<Integer>();
        for (int i = 0; i < instances.size; i++) {

            if (!instances.get(i).hide) {

                // Passes the object as its own TM, so its stored bounds are moved by its own
                // transform before the test.
                boolean dist2 = instances.get(i).intersects( bS, instances.get(i));
                if (dist2) {

                    G++;

                    resultE.add(i);
                }

            }

        }

        return resultE;
    }
    /**
     * Same test as getSurface, run over SquareD; updateCode reads the result as candidates for M.
     */
    public Array<Integer> getObject() {
        Vector3 vcD = new Vector3();
        BoundingBox bS = new BoundingBox(bmSnake);
        bS.mul(snake.transform);
        snake.transform.getTranslation(vcD);
        int G = 0;
        Array<Integer> resultE = new Array<Integer>();
        for (int i = 0; i < SquareD.size; i++) {

            if (!SquareD.get(i).hide) {

                boolean dist2 = SquareD.get(i).intersects( bS, SquareD.get(i));
                if (dist2) {

                    G++;

                    resultE.add(i);
                }

            }

        }

        return resultE;
    }
    /**
     * Moves the snake object along one axis at 3 units per second, clamped at plus or minus 2.5.
     * The axis is chosen by whichKey, M and sometimes lastVal, and M is stored in lastVal at the
     * end.
     */
    private void updateD() {
        snake.transform.getTranslation(tmp);
        Vector3 temp = new Vector3();
        // This local M hides the field M for the whole method; because it is 0, the loop hides
        // SquareD[0] and shows every other box.
        int M = 0;
        for (int i = 0; i < SquareD.size; i++) {
            if (M == i) {
                SquareD.get(i).hide = true;
            } else {
                SquareD.get(i).hide = false;
            }
        }
        // The whichKey 1 branches use setToTranslation, which replaces the whole transform; the
        // other branches use setTranslation, which keeps rotation and scale.
        if (whichKey == 1) {
            if (M == 2) {

                if (tmp.z <= -2.5f) {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, -2.5f));
                } else {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                }
            } else if (M == 1) {

                if (tmp.z >= 2.5f) {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                }

            } else if (M == 3) {
                if (tmp.z >= 2.5f) {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                }
            } else if (M == 5) {

                if (tmp.y >= 2.5f) {
                    snake.transform.setToTranslation(new Vector3(tmp.x, 2.5f, tmp.z));
                } else {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y + (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                }

            } else if (M == 0) {

                // The clamp is checked before the step, so the limit can be passed for one frame:
                // z at 2.46 with a 1/60 s frame becomes 2.51, and the next call snaps it back to
                // 2.5.
                if (tmp.z >= 2.5f) {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setToTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                }

            } else if (M == 4) {

                if (tmp.y <= -2.5f) {
                    snake.transform.setToTranslation(new Vector3(tmp.x, -2.5f, tmp.z));
                }
            }

        } else if (whichKey == 2) {

            if (M == 2) {

                if (tmp.z >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                }
            } else if (M == 1) {
                if (tmp.z >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                }

            } else if (M == 3) {

                if (tmp.y >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                }
            } else if (M == 5) {
                if (tmp.y >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, 2.5f, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y - (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                }
            } else if (M == 0) {

                if (tmp.z >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                }

            } else if (M == 4) {
                if (tmp.y >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, 2.5f, tmp.z));
                } else {
                    System.out.println(tmp.y+"--");
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y + (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                }
            }

        } else if (whichKey == 3) {
            if (M == 1 && lastVal == 2) {

                if (tmp.y <= -2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, -2.5f, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y - (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                    whichVal1 = 1;
                }
            } else if (M == 1 && lastVal == 5) {

                if (tmp.z <= -2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, -2.5f));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                    whichVal1 = 3;
                }


            } else if (M == 1 && lastVal == 4) {


                if (tmp.x <= -2.5f) {
                    snake.transform.setTranslation(new Vector3(-2.5f, tmp.y, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                    whichVal1 = 2;
                }
            } else if (M == 1 && lastVal == 3) {

                if (tmp.y >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, 2.5f, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y + (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                    whichVal1 = 4;
                }
            } else if (M == 5) {

                if (tmp.y <= -2.5f) {
                    snake.transform.setTranslation(new Vector3(-2.5f, tmp.y, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                    whichVal1 = 4;
                }
            }
            // These moves also start from tmp, read at the top of the method, so when an M branch
            // also ran this call, the later setTranslation is the one that stays.
            if (!doDont) {
                if (lastVal == 7) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y - (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                    whichVal1 = 1;
                    whichVal2 = 2;
                    whichVal3 = 3;
                    whichVal4 = 4;
                } else if (lastVal == 4) {
                    whichVal1 = 1;
                    whichVal2 = 2;
                    whichVal3 = 3;
                    whichVal4 = 4;
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                } else if (lastVal == 6) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y + (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                } else if (lastVal == 5) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                } else if (lastVal == 2) {
                    snake.transform.setTranslation(new Vector3(tmp.x + (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else if (lastVal == 0) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y - (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                } else if (lastVal == 1) {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else if (lastVal == 10) {
                    snake.transform.setTranslation(new Vector3(tmp.x + (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else if (lastVal == 11) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                } else if (lastVal == 8) {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else if (lastVal == 9) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                }
            }
        } else {

            // Covers every whichKey value other than 1, 2 and 3.
            if (M == 1) {
                if (tmp.z >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                }
            } else if (M == 5) {

                if (tmp.x >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(2.5f, tmp.y, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x + (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                }
            } else if (M == 0) {

                if (tmp.z >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, 2.5f));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                }
            } else if (M == 4) {

                if (tmp.x >= 2.5f) {
                    snake.transform.setTranslation(new Vector3(2.5f, tmp.y, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                }
            }
            if (!doDont) {
                if (lastVal == 7) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y - (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                    whichVal1 = 1;
                    whichVal2 = 2;
                    whichVal3 = 3;
                    whichVal4 = 4;
                } else if (lastVal == 4) {
                    whichVal1 = 1;
                    whichVal2 = 2;
                    whichVal3 = 3;
                    whichVal4 = 4;
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                } else if (lastVal == 6) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y + (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                } else if (lastVal == 5) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                } else if (lastVal == 2) {
                    snake.transform.setTranslation(new Vector3(tmp.x + (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else if (lastVal == 0) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y - (Gdx.graphics.getDeltaTime() * 3), tmp.z));
                } else if (lastVal == 1) {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else if (lastVal == 10) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                } else if (lastVal == 11) {
                    snake.transform.setTranslation(new Vector3(tmp.x - (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else if (lastVal == 8) {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z - (Gdx.graphics.getDeltaTime() * 3)));
                } else if (lastVal == 9) {
                    snake.transform.setTranslation(new Vector3(tmp.x + (Gdx.graphics.getDeltaTime() * 3), tmp.y, tmp.z));
                } else {
                    snake.transform.setTranslation(new Vector3(tmp.x, tmp.y, tmp.z + (Gdx.graphics.getDeltaTime() * 3)));
                }
            }
        }

        // Stores the local M, so lastVal is 0 after every call.
        lastVal = M;


    }
    /**
     * Game.setScreen does not dispose the old screen, so the Back and Reset listeners call this
     * themselves. Textures taken from Assets.manager are not released here.
     */
    @Override
    public void dispose() {

        // Releases the stage, the two batches, the models, the fonts and the sounds that this
        // screen created.
        stage.dispose();
        shapeRenderer.dispose();
        modelBatch.dispose();
        rectT.dispose();
        snakeTile.dispose();
        // Frees the generated font shared by both labels, then the default BitmapFont shared by
        // the three text buttons.
        scoreLabel.getStyle().font.dispose();
        BackButton.getStyle().font.dispose();
        sound.dispose();
        kill.dispose();
    }

    @Override
    public void resume () {

    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
        // Only the HUD camera is centred; fillView is updated without centring, so the follow
        // camera keeps its position.
        fillView.update(width,height);

    }

    @Override
    public void pause () {

    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

}
